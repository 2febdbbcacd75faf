/*
 * Changes a password as a suspend function value: invoking it hashes password1 with md5Decode32
 * and sends phone, hash and code to MService.updatePassword, returning its response.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.MService
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse
import com.gartalia.baselibrary.utils.EncryptUtil

class UpdatePasswordContinuation(
    val phone: String,
    val password1: String,
    val code: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val apiService: MService = ServiceLocator().mService
        val encryptedPassword: String = EncryptUtil.getInstance()!!.md5Decode32(password1)
        // The argument order is phone, password, code, unlike the phone, code, password order in
        // AddUsersBaseContinuation.
        return apiService.updatePassword(phone, encryptedPassword, code)
    }
}

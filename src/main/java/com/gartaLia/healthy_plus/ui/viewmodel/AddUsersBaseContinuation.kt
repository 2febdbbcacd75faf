/*
 * Registers an account as a suspend function value: invoking it hashes the plain password, then
 * sends phone, code and hash to MService.adds and returns its UserBean response.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.MService
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartalia.baselibrary.base.BaseResponse
import com.gartalia.baselibrary.utils.EncryptUtil

class AddUsersBaseContinuation(
    val sendPhones: String,
    val code: String,
    val password1: String
) : suspend (CoroutineScope) -> BaseResponse<UserBean> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<UserBean> {
        val apiService: MService = ServiceLocator().mService
        // Only this md5Decode32 result reaches the service; password1 itself is not passed on.
        val password: String = EncryptUtil.getInstance()!!.md5Decode32(password1)
        return apiService.adds(sendPhones, code, password)
    }
}

/*
 * Sends a password change from a suspending function object: type picks the endpoint, and the
 * password always goes through md5Decode32 before it is sent.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import com.gartalia.baselibrary.utils.EncryptUtil
import kotlinx.coroutines.CoroutineScope

class UpdatePasswordSuspend(private val type: Int, private val phone: String, private val password: String, private val code: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
    if (type == 0) {
        // Only type 0 goes to UpdateMobilePwd; any other value, such as 1 or -1, goes to
        // modifyPassword.
        ServiceLocator().mService.UpdateMobilePwd(
            phone,
            EncryptUtil.getInstance()!!.md5Decode32(password),
            code
        )
    } else {
        ServiceLocator().mService.modifyPassword(
            phone,
            EncryptUtil.getInstance()!!.md5Decode32(password),
            code
        )
    }
}

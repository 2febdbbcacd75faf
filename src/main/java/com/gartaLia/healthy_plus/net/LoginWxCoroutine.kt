/*
 * A suspend function object that calls loginWx with the device id, the open id and an optional
 * phone number, and returns the user in the response. Each call builds its own ServiceLocator.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class LoginWxCoroutine(private val deviceId: String, private val openId: String, private val phone: String?) : suspend (CoroutineScope) -> BaseResponse<UserBean> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<UserBean> =
        ServiceLocator().mService.loginWx(deviceId, openId, phone)
}

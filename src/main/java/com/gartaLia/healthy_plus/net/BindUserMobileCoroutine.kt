package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Binds a mobile number to the account of the given open id.
 */
class BindUserMobileCoroutine(private val code:String,private val mobile:String,private val openId:String) : suspend CoroutineScope.() -> BaseResponse<Any?> {
    /**
     * Arguments are forwarded by position, so code, mobile and openId must keep this order.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =ServiceLocator().mService.bindUserMobile(code, mobile, openId)
}

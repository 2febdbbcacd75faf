/*
 * Suspend function object that submits a charge with the given amount, pay type and mobile number,
 * returning a response whose JSON body may be null.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

class RechargeCoroutine(
    private val amount: Number,
    private val payType: Int,
    private val userMobile: String
) : suspend (CoroutineScope) -> BaseResponse<JsonObject?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<JsonObject?> = ServiceLocator().mService.charge(amount, payType, userMobile)
}

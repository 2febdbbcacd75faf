package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.google.gson.JsonObject
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

// Request block that pays the given order through a third-party payment way.
class PayOrderThirdCoroutine(val orderNo: String, val payWay: Int) : suspend (CoroutineScope) -> BaseResponse<JsonObject?> {
    /**
     * The data stays an untyped Gson JsonObject, so callers must read its fields by name.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<JsonObject?> {
        return ServiceLocator().mService.payOrderThird(orderNo, payWay)
    }
}

/*
 * Wraps the payment request as a suspend function object that is invoked with a CoroutineScope.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

// Request block that pays the given order.
class PayOrderCoroutine(val orderNo: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // The payload is typed Any?, so callers read no typed result.
        return ServiceLocator().mService.payOrder(orderNo)
    }
}

/*
 * Converts points to the business currency through the service, sending the amount string as given
 * with no parsing here; the scope is unused.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**积分充值为经营币*/
class IntegralToPurseSuspend(
    private val integral: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        return ServiceLocator().mService.integralToPurse(integral)
    }
}

/*
 * Sends an integral-to-purse conversion request and returns the BaseResponse as received.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse

class IntegralToPurseCoroutine(private val integral: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    /**
     * Unlike the coin conversion, integral is passed on as a String without any parsing.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().mService.integralToPurse(integral)
}

/*
 * Converts health coins to points for the amount held as text, returning the BaseResponse.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse

class HealthCoinToPointCoroutine(private val num: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    /**
     * num.toInt() throws NumberFormatException for text that is not a valid Int, before any
     * request is sent.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().mService.healthCoinToPoint(num.toInt())
}

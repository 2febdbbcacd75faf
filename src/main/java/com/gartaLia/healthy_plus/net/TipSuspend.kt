/*
 * Sends a tip of num for a document, choosing which service call to make by type.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class TipSuspend(
    private val type: Int,
    private val num: Int,
    private val docId: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // Only type 1 calls tipSent; every other value, including 0 or 2, goes to tipReceived.
        return if (type == 1) {
            ServiceLocator().mService.tipSent(num, docId)
        } else {
            ServiceLocator().mService.tipReceived(num, docId)
        }
    }
}

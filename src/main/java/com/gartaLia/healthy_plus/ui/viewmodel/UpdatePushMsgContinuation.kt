/*
 * Updates one push message, identified by msgId, as a suspend function value; invoking it calls
 * MService.updatePushMsg on a fresh ServiceLocator and returns that response unchanged.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.MService
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class UpdatePushMsgContinuation(
    val msgId: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val apiService: MService = ServiceLocator().mService
        return apiService.updatePushMsg(msgId)
    }
}

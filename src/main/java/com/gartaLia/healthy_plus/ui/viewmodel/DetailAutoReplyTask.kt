/*
 * Wraps the detailAutoReply call as a suspend function of a CoroutineScope and returns the
 * AutoReply response without looking at it.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.AutoReply
import com.gartalia.baselibrary.base.BaseResponse

class DetailAutoReplyTask : suspend (CoroutineScope) -> BaseResponse<AutoReply> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<AutoReply> {
        // A ServiceLocator is built anew on every invocation, and the task holds no fields of its
        // own.
        val serviceApi = ServiceLocator().mService
        return serviceApi.detailAutoReply()
    }
}

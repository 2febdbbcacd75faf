/*
 * Saves or updates a reply setting in one service call, passing an Int flag and an optional
 * message, and returns a response with no typed payload.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse

class SaveOrUpdateReplyRoutine(
    private val isOpen: Int,
    private val replyMsg: String?
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // A null replyMsg is passed on as it is.
        return ServiceLocator().hoseService.saveOrUpdateReply(isOpen,replyMsg)
    }
}

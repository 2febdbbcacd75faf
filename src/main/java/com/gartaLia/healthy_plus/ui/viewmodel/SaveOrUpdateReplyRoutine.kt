package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import network.base.http.api.ApiClient

class SaveOrUpdateReplyRoutine(
    private val isOpen: Int,
    private val replyMsg: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().service().saveOrUpdateReply(isOpen,replyMsg)
    }
}

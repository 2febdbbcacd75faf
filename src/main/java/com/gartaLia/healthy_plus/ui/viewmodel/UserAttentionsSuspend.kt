package com.gartaLia.healthy_plus.ui.viewmodel

import common.app.core.net.NetworkClient
import kotlinx.coroutines.CoroutineScope

class UserAttentionsSuspend(
    private val forId: String,
    private val isAttention:Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return NetworkClient().getService()
            .userAttentions(forId,isAttention)
    }
}

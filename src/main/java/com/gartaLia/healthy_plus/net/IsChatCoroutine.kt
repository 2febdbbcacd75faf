package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

// Request block that checks whether chatting with the organization is possible.
class IsChatCoroutine(val orgId: String) : suspend (CoroutineScope) -> BaseResponse<Int> {
    /**
     * A new ServiceLocator is built on each call; orgId stays fixed per instance.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Int> {
        return ServiceLocator().mService.isChat(orgId)
    }
}

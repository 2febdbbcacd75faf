/*
 * Wraps the push-message count query as a stateless suspending CoroutineScope block.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.MessageCount
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Queries the count of push messages.
 */
class QueryPushMsgCountCoroutine : suspend CoroutineScope.() -> BaseResponse<MessageCount?> {
    /**
     * The MessageCount inside the response may be null, and service exceptions propagate to the
     * caller.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<MessageCount?> = ServiceLocator().mService.queryPushMsgCount()
}

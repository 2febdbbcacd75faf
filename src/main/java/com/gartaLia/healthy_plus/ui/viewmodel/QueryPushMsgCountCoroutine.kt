/*
 * Queries the push message count with no arguments, returning a nullable MessageCount inside the
 * BaseResponse.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.MessageCount
import com.gartalia.baselibrary.base.BaseResponse

class QueryPushMsgCountCoroutine : suspend (CoroutineScope) -> BaseResponse<MessageCount?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<MessageCount?> =
        ServiceLocator().mService.queryPushMsgCount()
}

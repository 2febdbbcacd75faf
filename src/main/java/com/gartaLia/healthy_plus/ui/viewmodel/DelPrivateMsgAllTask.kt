/*
 * Keeps the given toId and, each time it is invoked as a suspend function of a CoroutineScope,
 * passes it to delPrivateMsgAll through a new ServiceLocator, returning that response as is.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class DelPrivateMsgAllTask(val toId: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val serviceApi = ServiceLocator().mService
        return serviceApi.delPrivateMsgAll(toId)
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.PushMsgCount
import com.gartalia.baselibrary.base.BaseResponse

class QueryPushMsgCountCoroutine : suspend (CoroutineScope) -> BaseResponse<PushMsgCount> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<PushMsgCount> =
        ServiceLocator().mService.queryPushMsgCount()
}

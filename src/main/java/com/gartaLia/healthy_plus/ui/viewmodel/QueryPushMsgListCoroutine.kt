package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import lib.common.base.net.ApiClient

class QueryPushMsgListCoroutine(
    private val msgType: Int,
    private val pageNo: Int,
    private val pageSize: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiClient().getApiService().queryPushMsgList(msgType, pageNo, pageSize)
}

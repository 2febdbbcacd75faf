/*
 * Fetches one page of push messages of a given type, wrapped in a nullable BaseListBean inside the
 * BaseResponse.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.Message
import com.gartalia.baselibrary.base.BaseResponse

class QueryPushMsgListCoroutine(
    private val msgType: Int,
    private val pageNo: Int,
    private val pageSize: Int
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<Message>?> {
    /**
     * msgType, pageNo and pageSize are passed in this order with no range checks, so paging limits
     * are left to the service.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<Message>?> =
        ServiceLocator().mService.queryPushMsgList(msgType, pageNo, pageSize)
}

/*
 * A suspend function object that fetches one page of push messages of msgType, passing pageNo and
 * pageSize straight to queryPushMsgList. The response's list may be null, and the coroutine scope
 * is not used.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.Message
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetMessagesCoroutine(private val msgType: String, private val pageNo: Int, private val pageSize: Int) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<Message>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<Message>?> =
        ServiceLocator().mService.queryPushMsgList(msgType, pageNo, pageSize)
}

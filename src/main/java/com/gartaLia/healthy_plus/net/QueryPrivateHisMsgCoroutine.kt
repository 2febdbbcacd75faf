/*
 * Wraps one page of the queryPrivateHisMsg request as a suspend function of a CoroutineScope; the
 * body may be null, so callers must check before reading the list.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * pageNo is fixed at construction, so fetching another page needs a new instance.
 */
class QueryPrivateHisMsgCoroutine(
    private val toId: String,
    private val keywords: String,
    private val msgType: Int?,
    private val pageNo: Int
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<BaseMsg>?> {
    /**
     * msgType may be null and is forwarded as is, with toId and keywords.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<BaseMsg>?> =
        ServiceLocator().mService.queryPrivateHisMsg(toId, keywords, msgType, pageNo)
}

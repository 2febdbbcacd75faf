/*
 * Holds the query for one page of private message history with toId and passes all four fields to
 * queryPrivateHisMsg. It returns the page of BaseMsg items as the service sends it.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartalia.baselibrary.base.BaseResponse

/**
 * msgType may be null and is forwarded that way, and pageNo goes out without a range check.
 */
class PrivateHisMsgQueryTask(val toId: String, val keywords: String, val msgType: Int?, val pageNo: Int) :
    suspend (CoroutineScope) -> BaseResponse<BaseListBean<BaseMsg>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<BaseMsg>?> {
        val serviceApi = ServiceLocator().mService
        return serviceApi.queryPrivateHisMsg(toId, keywords, msgType, pageNo)
    }
}

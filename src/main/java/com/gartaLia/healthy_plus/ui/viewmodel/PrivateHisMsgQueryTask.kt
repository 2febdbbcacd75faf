package com.gartaLia.healthy_plus.ui.viewmodel

import common.network.http.client.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class PrivateHisMsgQueryTask(val toId: String, val keywords: String, val msgType: Int?, val pageNo: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val goodBody = RetrofitClient().apiService()
        return goodBody.queryPrivateHisMsg(toId, keywords, msgType, pageNo)
    }
}

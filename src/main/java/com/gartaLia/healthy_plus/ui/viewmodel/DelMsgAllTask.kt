package com.gartaLia.healthy_plus.ui.viewmodel

import common.network.http.client.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class DelMsgAllTask : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val goodBody = RetrofitClient().apiService()
        return goodBody.delMsgAll()
    }
}

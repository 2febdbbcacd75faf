package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.common.net.ApiClient
import kotlinx.coroutines.CoroutineScope

//查询体育收藏数
class QuerySportbasketCount : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().createService().querySportbasketCount()
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.common.net.ApiClient
import kotlinx.coroutines.CoroutineScope

//查询体育数量
class QuerySportCount : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().createService().querySportCount()
    }
}

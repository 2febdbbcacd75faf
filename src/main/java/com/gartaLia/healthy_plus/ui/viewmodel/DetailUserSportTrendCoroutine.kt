package com.gartaLia.healthy_plus.ui.viewmodel

import core.net.api.client.ApiClient
import kotlinx.coroutines.CoroutineScope

//获取运动动态详情
class DetailUserSportTrendCoroutine(
    private val trendId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().sportService().detailUserSportTrend(trendId)
    }
}

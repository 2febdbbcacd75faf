package com.gartaLia.healthy_plus.ui.viewmodel

import core.net.api.client.ApiClient
import kotlinx.coroutines.CoroutineScope

//获取运动详情
class DetailUserSportsCoroutine(
    private val sportId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().sportService().detailUserSports(sportId)
    }
}

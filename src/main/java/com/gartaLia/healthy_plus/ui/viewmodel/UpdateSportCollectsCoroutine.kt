package com.gartaLia.healthy_plus.ui.viewmodel

import core.net.api.client.ApiClient
import kotlinx.coroutines.CoroutineScope

//更新运动收藏
class UpdateSportCollectsCoroutine(
    private val type: Int,
    private val sportId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().sportService().updateSportCollects(type, sportId)
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import core.net.api.client.ApiClient
import kotlinx.coroutines.CoroutineScope

//点赞功能
class UpdateSportLikeCoroutine(
    private val action: Int,
    private val type: Int,
    private val forId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().sportService().updateSportLike(action, type, forId)
    }
}

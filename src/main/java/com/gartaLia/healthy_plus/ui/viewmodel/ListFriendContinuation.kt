package com.gartaLia.healthy_plus.ui.viewmodel

import core.network.remote.api.ApiService
import core.network.remote.api.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class ListFriendContinuation(
    val queryId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val apiService: ApiService = RetrofitClient().getService()
        return apiService.listFriend(queryId)
    }
}

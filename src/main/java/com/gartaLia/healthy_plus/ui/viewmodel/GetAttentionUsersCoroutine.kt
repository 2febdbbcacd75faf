package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import lib.common.base.net.ApiClient

class GetAttentionUsersCoroutine(
    private val forId: String,
    private val userId: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiClient().getApiService().getAttentionUsers(forId, userId)
}

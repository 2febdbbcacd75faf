package com.gartaLia.healthy_plus.ui.viewmodel

import app.data.remote.api.ApiClient
import kotlinx.coroutines.CoroutineScope

class SelectUsrListCoroutine(
    private val key2: Int?,
    private val dateStr: String?,
    private val userId: String?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val api = ApiClient().service()
        // dateStr is passed for both date arguments
        return api.selectUsrList(key2, dateStr, dateStr, userId)
    }
}

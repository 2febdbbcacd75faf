package com.gartaLia.healthy_plus.ui.viewmodel

import base.app.core.net.ApiClient
import kotlinx.coroutines.CoroutineScope

class SportRecordDateListFetcher(private val type: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val apiService = ApiClient().hisApi()
        return apiService.sportRecordDateList(type)
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import base.app.core.net.ApiClient
import kotlinx.coroutines.CoroutineScope

class GainCurveFetcher(
    private val typeValue: String,
    private val archiveId: String,
    private val userId: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val apiService = ApiClient().hisApi()
        return apiService.getGainCurve(typeValue, archiveId, userId)
    }
}

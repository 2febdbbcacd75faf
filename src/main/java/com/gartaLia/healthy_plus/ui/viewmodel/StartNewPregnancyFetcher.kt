package com.gartaLia.healthy_plus.ui.viewmodel

import base.app.core.net.ApiClient
import kotlinx.coroutines.CoroutineScope

class StartNewPregnancyFetcher(
    private val key1: Int,
    private val weight: String,
    private val lastPeriod: String,
    private val duedate: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val pregService = ApiClient().pregnancyApi()
        val weightFloat = weight.toDouble()
        return pregService.startNewPreg(key1, weightFloat, lastPeriod, duedate)
    }
}

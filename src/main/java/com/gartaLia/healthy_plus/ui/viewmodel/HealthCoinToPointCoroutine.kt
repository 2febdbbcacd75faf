package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import lib.common.base.net.ApiClient

class HealthCoinToPointCoroutine(private val num: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiClient().getApiService().healthCoinToPoint(num.toInt())
}

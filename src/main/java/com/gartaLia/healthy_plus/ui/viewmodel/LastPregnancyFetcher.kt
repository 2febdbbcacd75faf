package com.gartaLia.healthy_plus.ui.viewmodel

import base.app.core.net.ApiClient
import kotlinx.coroutines.CoroutineScope

class LastPregnancyFetcher : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val pregService = ApiClient().pregnancyApi()
        return pregService.returnLastPreg()
    }
}

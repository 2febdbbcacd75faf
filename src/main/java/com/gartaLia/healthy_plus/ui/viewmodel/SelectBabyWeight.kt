package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.net.ApiClient
import kotlinx.coroutines.CoroutineScope

class SelectBabyWeight(
    val days: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val hisApi = ApiClient().hisApi()
        return hisApi.selectBabyWeight(days)
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import lib.common.base.net.ApiClient

class TipCoroutine(
    private val num: Int,
    private val docId: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiClient().getApiService().tip(num, docId)
}

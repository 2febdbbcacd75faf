package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import lib.common.base.net.RetrofitClient

class ListIntegralDetailsContinuation(
    private val createTime: String,
    private val sourceType: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        RetrofitClient().getService().listIntegralDetails(createTime,sourceType)
}

package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import lib.common.base.net.RetrofitClient

class GetCollectResContinuation(
    private val name: String,
    private val type: Int,
    private val pageNo: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        RetrofitClient().getService().getCollectResByUserId(
            name,
            type, pageNo
        )
}

package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.api.ApiClient
import kotlinx.coroutines.CoroutineScope

class ListFoodsBaseContinuation(
    private val pageIndex: Int,
    private val keywords: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope):Any?{
        return (
            ApiClient().create().listFoodsBase(
                pageIndex,
                keywords
            )
        )
    }
}

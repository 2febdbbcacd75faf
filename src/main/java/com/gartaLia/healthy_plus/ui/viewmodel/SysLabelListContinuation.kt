package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.api.ApiClient
import kotlinx.coroutines.CoroutineScope

class SysLabelListContinuation(
    private val operationType:Int,
    private val queryTtype:Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope):Any?{
        return (
            ApiClient().create().sysLabelList(
                operationType,
                queryTtype
            )
        )
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import core.net.api.client.ApiClient
import kotlinx.coroutines.CoroutineScope

//查询系统标签
class SysLabelListCoroutine(
    private val operationType: Int,
    private val queryTtype: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().commonService().sysLabelList(operationType, queryTtype)
    }
}

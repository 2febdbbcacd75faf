package com.gartaLia.healthy_plus.ui.viewmodel

import common.network.http.api.ApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * 获取订单详情
 * @param detailId 订单编号
 */
class GetOrderDetailCoroutine(private val detailId: String) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val a = ApiClient().service()
        return a.getOrderDetailForApp(detailId)
    }
}

/*
 * Fetches the bill items of one order by its detail id, wrapped as a suspend CoroutineScope
 * receiver block that a coroutine builder can run; the service reply is returned unchanged.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.BillItemBean
import com.gartalia.baselibrary.base.BaseResponse

/**
 * 获取订单详情
 * @param detailId 订单编号
 */
class GetOrderDetailCoroutine(private val detailId: String) : suspend CoroutineScope.() -> BaseResponse<List<BillItemBean>> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<List<BillItemBean>> {
        val a = ServiceLocator().mService
        return a.getOrderDetailForApp(detailId)
    }
}

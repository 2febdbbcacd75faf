/*
 * Packages a bill-record fetch for a pair and a transaction type as a suspend function of a
 * coroutine scope, turning the pair into text first.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.BillItemBean
import com.gartalia.baselibrary.base.BaseResponse

class GetOrderRecordForAppSuspend(
    private val date: Pair<Int,Int>,
    private val transType: Int,
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<BillItemBean>> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<BillItemBean>> {
        // "<first>-<second>", with second padded to two digits
        val createTime = "${date.first}-${if (date.second<10)"0" else ""}${date.second}"
        return ServiceLocator().mService
            .getOrderRecordForApp(createTime,transType = transType)
    }
}

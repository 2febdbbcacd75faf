/*
 * Suspend function object that fetches one page of order records for a given year and month,
 * filtered by transaction type.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.BillItemBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetBillListCoroutine(private val date: Pair<Number, Number>, private val transType: Int, private val pageNo: Int) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<BillItemBean>> {
    /**
     * The month key is year, hyphen, zero-padded month, so (Y, 3) gives "Y-03" and (Y, 11) gives
     * "Y-11"; the year alone is also sent as its own argument.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<BillItemBean>> = ("${date.first.toInt()}-" + (if(date.second.toInt() < 10) "0" else "")+ "${date.second.toInt()}").let {ym->
    ServiceLocator().mService.getOrderRecordForApp(ym, date.first.toInt().toString(), transType, pageNo)
}
}

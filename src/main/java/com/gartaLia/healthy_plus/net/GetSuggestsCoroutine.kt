/*
 * Suspend function object that fetches a page of doctor suggestions, optionally narrowed by month,
 * type and doctor.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.Suggest
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetSuggestsCoroutine(private val createTime: Pair<Number, Number>?, private val pageNo: Int, private val type: Int, private val doctorId: String?, private val pageSize: Int) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<Suggest>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<Suggest>?> {
    var ds: String? = null
    // A null createTime leaves ds null, so no month filter is sent; otherwise month 4 becomes
    // "Y-04".
    createTime?.run {
        ds = "${first.toInt()}" + "-" + (if (second.toInt() < 10) "0" else "") + second.toInt()
    }
    return ServiceLocator().mService.getDoctorSuggest(
        pageNo,
        type.takeIf { it != 0 },
        ds,
        doctorId,
        pageSize
    )
}
}

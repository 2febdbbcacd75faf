package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.Suggest
import com.gartalia.baselibrary.base.BaseResponse

suspend fun getDoctorSuggest(date: Pair<Number, Number>?, pageNo: Int, type: Int, doctorId: String?, pageSize: Int): BaseResponse<BaseListBean<Suggest>?> {
    var ds: String? = null
    date?.run {
        ds = "${first.toInt()}" + "-" + (if (second.toInt() < 10) "0" else "") + second.toInt()
    }
    return ServiceLocator().getMService().getDoctorSuggest(
        pageNo,
        type.takeIf { it != 0 },
        ds,
        doctorId,
        pageSize
    )
}

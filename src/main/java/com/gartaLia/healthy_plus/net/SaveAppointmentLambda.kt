/*
 * Wraps saving a hospital appointment in a suspend function object that sends the given parameter
 * map as one JSON string.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.google.gson.Gson
import com.gartaLia.healthy_plus.entity.AppointmentBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 添加预约挂号信息
 */
class SaveAppointmentLambda(
    val param: HashMap<String, Any?>
) : suspend (CoroutineScope) -> BaseResponse<AppointmentBean> {
    /**
     * The map is serialized only when the object is invoked, so changes made to param before then
     * are sent; default Gson drops entries whose value is null.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<AppointmentBean> =
        ServiceLocator().hoseService.saveHospitalAppointmentApp(Gson().toJson(param))
}

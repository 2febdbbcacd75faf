/*
 * Packages the detail lookup for one hospital appointment as a suspend function value. Invoking it
 * passes the stored id to the service and returns its BaseResponse typed to HisOrder.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.HisOrder
import com.gartalia.baselibrary.base.BaseResponse

class DetailHospitalAppointmentCoroutine(
    private val appointmentId: String
) : suspend (CoroutineScope) -> BaseResponse<HisOrder> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<HisOrder> {
        val api = ServiceLocator().hoseService
        return api.detailHospitalAppointment(appointmentId)
    }
}

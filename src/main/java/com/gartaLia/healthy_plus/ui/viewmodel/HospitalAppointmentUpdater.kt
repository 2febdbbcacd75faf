/*
 * Sends an update for one hospital appointment with a description and a flag, as a suspend
 * function of a coroutine scope that ignores its scope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class HospitalAppointmentUpdater(
    private val appointmentId: String,
    private val illnessDesc: String,
    private val flag: Int
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val medService = ServiceLocator().hoseService
        // Named arguments bind illnessDesc and flag to their parameters by name, so their order in
        // the service signature does not matter here.
        return medService.updateHospitalAppointment(appointmentId, illnessDesc = illnessDesc, flag = flag)
    }
}

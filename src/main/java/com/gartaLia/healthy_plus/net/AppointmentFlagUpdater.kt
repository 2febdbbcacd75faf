/*
 * Wraps an appointment flag update as a suspend function with a CoroutineScope receiver, with the
 * id and flag fixed at construction.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/** 修改预约标志 */
class AppointmentFlagUpdater(private val appointmentId: String, private val flag: Int?) :
    suspend CoroutineScope.() -> BaseResponse<Any?> {
    /**
     * A null flag is passed to the service unchanged.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().hoseService.updateHospitalAppointment(appointmentId, flag)
}

package com.gartaLia.healthy_plus.ui.viewmodel

import base.app.core.net.ApiClient
import kotlinx.coroutines.CoroutineScope

class HospitalAppointmentUpdater(
    private val appointmentId: String,
    private val illnessDesc: String,
    private val flag: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val medService = ApiClient().hisApi()
        return medService.updateHospitalAppointment(appointmentId, illnessDesc, flag)
    }
}

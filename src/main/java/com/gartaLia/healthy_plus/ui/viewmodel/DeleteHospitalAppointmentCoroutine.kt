package com.gartaLia.healthy_plus.ui.viewmodel

import app.data.remote.api.ApiClient
import kotlinx.coroutines.CoroutineScope

class DeleteHospitalAppointmentCoroutine(
    private val appointmentId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val api = ApiClient().service()
        return api.deleteHospitalAppointment(appointmentId)
    }
}

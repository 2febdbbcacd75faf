/*
 * Fetches a doctor's schedule entries for one organization and date by passing both ids and the
 * date to the service.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.DoctorSchedulesBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * date is sent as given, with no parsing or formatting here.
 */
class TimeSlotListCoroutine(
    val doctorId: String,
    val orgId: String,
    val date: String
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<DoctorSchedulesBean>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<DoctorSchedulesBean>?> =
        ServiceLocator().hoseService.timeSlotList(doctorId, orgId, date)
}

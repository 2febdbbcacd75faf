/*
 * Turns the getEducationStatistics request into a suspend function of a CoroutineScope and returns
 * the DoctorStatistical response exactly as the service gives it.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.DoctorStatistical
import com.gartalia.baselibrary.base.BaseResponse

class EducationStatisticsTask : suspend (CoroutineScope) -> BaseResponse<DoctorStatistical> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<DoctorStatistical> {
        val serviceApi = ServiceLocator().mService
        // The scope argument is not read, so the caller's coroutine context alone decides where
        // this runs.
        return serviceApi.getEducationStatistics()
    }
}

/*
 * Sends goodAt and doctorDesc as a suspend CoroutineScope block; both values may be null and are
 * forwarded unchanged, and the response body is typed Any?.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class UpdateDoctorInfoCoroutine(
    private val goodAt: String?,
    private val doctorDesc: String?
) :
    suspend CoroutineScope.() -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        return ServiceLocator().hoseService.updateDoctorInfo(goodAt,doctorDesc)
    }
}

/*
 * Holds one doctor id and, when invoked as a suspend function, asks hoseService for that doctor's
 * information.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.DoctorInfo
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class DoctorInfoFetch(
    private val doctorId: String?,
) : suspend (CoroutineScope) -> BaseResponse<DoctorInfo?> {
    /**
     * A null doctorId is passed through unchanged, and the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<DoctorInfo?> =
        ServiceLocator().hoseService.selectDoctorInfo(doctorId)
}

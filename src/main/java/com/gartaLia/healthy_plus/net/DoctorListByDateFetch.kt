/*
 * Captures a date and an org id, then fetches the doctor list for them each time this suspend
 * function value is invoked.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.doctorBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class DoctorListByDateFetch(
    private val date: String?, private val orgId: String?,
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<doctorBean>?> {
    /**
     * Both arguments are forwarded in date, orgId order, nulls included.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<doctorBean>?> =
        ServiceLocator().hoseService.doctorListByDate(date, orgId)
}

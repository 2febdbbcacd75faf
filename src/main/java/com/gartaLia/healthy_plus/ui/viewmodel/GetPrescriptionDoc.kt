/*
 * Fetches the prescription for a suggestion id, date and archive id, and returns the service
 * response typed as Prescription without changing it.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.Prescription
import com.gartalia.baselibrary.base.BaseResponse

class GetPrescriptionDoc(
    val suggestId: String,
    val dateStr: String,
    val archiveId: String
) : suspend (CoroutineScope) -> BaseResponse<Prescription> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Prescription> {
        // A new ServiceLocator is built on each invoke, so nothing is cached between calls.
        val hisApi = ServiceLocator().hoseService
        return hisApi.getPrescriptionDoc(suggestId, dateStr, archiveId)
    }
}

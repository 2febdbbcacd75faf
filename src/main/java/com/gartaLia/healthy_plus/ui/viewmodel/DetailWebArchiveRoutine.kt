/*
 * Loads patient details for one archive id through a single service call, run as a suspend
 * function taking a CoroutineScope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.PatientDetailBean
import com.gartalia.baselibrary.base.BaseResponse

class DetailWebArchiveRoutine(
    private val archiveId: String
) : suspend (CoroutineScope) -> BaseResponse<PatientDetailBean> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<PatientDetailBean> {
        // Each invoke builds a fresh ServiceLocator before calling the service, so nothing is kept
        // between calls.
        return ServiceLocator().hoseService.detailWebArchive(archiveId)
    }
}

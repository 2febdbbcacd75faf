/*
 * Turns a sport-prescription lookup keyed by suggestion id, date and archive id into a suspend
 * function value that runs within a coroutine scope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.SportPrescription
import com.gartalia.baselibrary.base.BaseResponse

class GetPrescriptionDco1Coroutine(
    private val suggestId: String,
    private val dateStr: String,
    private val archiveId: String
) : suspend (CoroutineScope) -> BaseResponse<SportPrescription> {

    /**
     * The three strings go to the service by position, so their order must match
     * getPrescriptionDco1.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<SportPrescription> =
        ServiceLocator().hoseService.getPrescriptionDco1(suggestId, dateStr, archiveId)
}

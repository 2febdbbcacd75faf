/*
 * Packages the plain prescription request for a date and user as a suspend function value that
 * callers run inside a coroutine.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.Prescription
import com.gartalia.baselibrary.base.BaseResponse

class GetPrescriptionCoroutine(
    private val dateStr: String,
    private val userId: String
) : suspend (CoroutineScope) -> BaseResponse<Prescription?> {

    /**
     * The response data is typed as nullable, so callers must allow for a missing Prescription.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Prescription?> =
        ServiceLocator().hoseService.getPrescription(dateStr, userId)
}

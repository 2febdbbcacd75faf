/*
 * Requests the prescription suggested for an outpatient id, packaged as a suspend function object.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.Prescription
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetSuggestById(
    private val outpatientId : String
) : suspend (CoroutineScope) -> BaseResponse<Prescription> {
    /**
     * The service's response is returned as is, with no unwrapping or error handling here.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<Prescription> = ServiceLocator().mService
        .getSuggestById(outpatientId = outpatientId)
}

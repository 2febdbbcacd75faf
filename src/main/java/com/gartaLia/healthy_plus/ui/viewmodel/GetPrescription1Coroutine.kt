/*
 * Wraps one sport-prescription request for a date and user as a suspend function value, so it can
 * be passed around and run later inside any coroutine scope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.SportPrescription
import com.gartalia.baselibrary.base.BaseResponse

class GetPrescription1Coroutine(
    private val dateStr: String,
    private val userId: String
) : suspend (CoroutineScope) -> BaseResponse<SportPrescription> {

    /**
     * Each call builds a new ServiceLocator and returns the service's response.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<SportPrescription> =
        ServiceLocator().hoseService.getPrescription1(dateStr, userId)
}

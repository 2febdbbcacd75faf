/*
 * Fetches the prescription for one date string and user as a suspend function with a
 * CoroutineScope receiver, with both values fixed at construction.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.Prescription
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/** 按日期查询处方 */
class PrescriptionByDateLoader(private val dateStr: String, private val userId: String) :
    suspend CoroutineScope.() -> BaseResponse<Prescription?> {
    /**
     * dateStr is forwarded without parsing or validation.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<Prescription?> =
        ServiceLocator().hoseService.getPrescription(dateStr, userId)
}

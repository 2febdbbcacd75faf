/*
 * Wraps one diet plan request as a suspend function with a CoroutineScope receiver, so an instance
 * fits wherever such a suspend block is expected.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.Prescription
import com.gartalia.baselibrary.base.BaseResponse

class DietPlanCoroutine(
    private val archiveId: String,
    private val programmeId:Int,
    private val weekType:Int,
    private val userId:String
) :
    suspend CoroutineScope.() -> BaseResponse<Prescription> {

    /**
     * The scope is unused; each call builds a new ServiceLocator and passes the four fields
     * unchanged, in constructor order, to getDietPlan.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Prescription> {
        return ServiceLocator().hoseService.getDietPlan(archiveId,programmeId,weekType,userId)
    }
}

/*
 * Packages the deleteUserSportPlan call as a suspend function object over a CoroutineScope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.net.entity.Plan
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

//删除运动计划
class DeleteSportPlanCoroutine(
    private val sportPlanBean: Plan
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // Only splanId of the stored Plan is passed, and each invoke builds a new ServiceLocator.
        return ServiceLocator().cmsService.deleteUserSportPlan(sportPlanBean.splanId)
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.net.entity.Plan
import core.net.api.client.ApiClient
import kotlinx.coroutines.CoroutineScope

//删除运动计划
class DeleteSportPlanCoroutine(
    private val sportPlanBean: Plan
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().sportService().deleteUserSportPlan(sportPlanBean.splanId)
    }
}

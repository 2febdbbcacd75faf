/*
 * Asks the cms service for the sport plan of one date and returns a SportPlanListBean; date is
 * passed through unchanged, in whatever format the service expects.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.SportPlanListBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

//查询运动计划
class ListUsersportPlan(val date: String) : suspend (CoroutineScope) -> BaseResponse<SportPlanListBean> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<SportPlanListBean> {
        return ServiceLocator().cmsService.listUsersportPlan(date)
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope

//查询运动计划
class ListUsersportPlan(val date: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ServiceLocator().cmsService.listUsersportPlan(date)
    }
}

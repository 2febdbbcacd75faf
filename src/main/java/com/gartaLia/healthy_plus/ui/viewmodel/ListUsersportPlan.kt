package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.common.net.ApiClient
import kotlinx.coroutines.CoroutineScope

//查询运动计划
class ListUsersportPlan(val date: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().createService().listUsersportPlan(date)
    }
}

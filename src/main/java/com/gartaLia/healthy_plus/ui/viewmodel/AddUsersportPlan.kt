package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.common.net.ApiClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

//添加运动计划
class AddUsersportPlan(val list: ArrayList<Any>, val planDate: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val json: String = Gson().toJson(list)
        return ApiClient().createService().addUsersportPlan(json,
            planDate)
    }
}

/*
 * Serializes the list with Gson to a JSON string and submits it, together with planDate, to the
 * cms service when invoked with a coroutine scope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

//添加运动计划
class AddUsersportPlan(val list: ArrayList<*>, val planDate: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val json: String = Gson().toJson(list)
        return ServiceLocator().cmsService.addUsersportPlan(json,
            planDate)
    }
}

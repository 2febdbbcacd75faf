package com.gartaLia.healthy_plus.ui.viewmodel

import com.google.gson.Gson
import core.net.api.client.ApiClient
import kotlinx.coroutines.CoroutineScope

//覆盖用户运动计划
class CoverUserSportPlansCoroutine(
    private val datas: ArrayList<*>,
    private val planDate: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().sportService()
            .coverUserSportPlans(Gson().toJson(datas), planDate)
    }
}

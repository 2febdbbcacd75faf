/*
 * Packages the coverUserSportPlans call as a suspend function object taking a CoroutineScope and
 * returning its BaseResponse.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import com.google.gson.Gson
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

//覆盖用户运动计划
class CoverUserSportPlansCoroutine(
    private val datas: ArrayList<*>,
    private val planDate: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // The datas list is sent as a Gson JSON string, not as a list.
        return ServiceLocator().cmsService
            .coverUserSportPlans(Gson().toJson(datas), planDate)
    }
}

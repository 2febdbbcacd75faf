package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.data.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class DietPlanCoroutine(
    private val archiveId: String,
    private val programmeId:Int,
    private val weekType:Int,
    private val userId:String
) :
    suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().apiService().getDietPlan(archiveId,programmeId,weekType,userId)
    }
}

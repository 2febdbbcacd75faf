package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.data.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class EducationActivityListCoroutine(
    private val pageNo: Int,
    private val status: Int
) :
    suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(
        scope: CoroutineScope
    ): Any? {
        return ApiClient().apiService()
            .listEducationActivity(pageNo, status)
    }
}

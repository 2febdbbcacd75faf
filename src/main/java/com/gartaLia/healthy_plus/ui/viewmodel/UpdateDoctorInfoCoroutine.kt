package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.data.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class UpdateDoctorInfoCoroutine(
    private val goodAt: String,
    private val doctorDesc: String
) :
    suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().apiService().updateDoctorInfo(goodAt,doctorDesc)
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.ActivityBean
import com.gartalia.baselibrary.base.BaseResponse

class EducationActivityListCoroutine(
    private val pageNo: Int,
    private val status: Int
) :
    suspend CoroutineScope.() -> BaseResponse<ActivityBean> {

    override suspend fun invoke(
        scope: CoroutineScope
    ): BaseResponse<ActivityBean> {
        return ServiceLocator().hoseService
            .listEducationActivity(pageNo, status)
    }
}

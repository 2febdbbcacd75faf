/*
 * Loads one page of education activities filtered by status, as a suspend CoroutineScope block
 * that takes both of its arguments from the constructor.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.ActivityBean
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartalia.baselibrary.base.BaseResponse

class EducationActivityListCoroutine(
    private val pageNo: Int,
    private val status: Int
) :
    suspend CoroutineScope.() -> BaseResponse<BaseListBean<ActivityBean>?> {

    /**
     * The scope goes unused; pageNo is passed by position and status by name, and the list payload
     * inside the response may be null.
     */
    override suspend fun invoke(
        scope: CoroutineScope
    ): BaseResponse<BaseListBean<ActivityBean>?> {
        return ServiceLocator().hoseService
            .listEducationActivity(pageNo, status = status)
    }
}

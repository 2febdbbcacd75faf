/*
 * Wraps one paged request for the user's appointment list as a suspend function of a coroutine
 * scope; the scope argument is not used.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.HisOrder
import com.gartalia.baselibrary.base.BaseResponse

class AppointmentListFetcher(private val pageNo: Int) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<HisOrder>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<HisOrder>?> {
        val apiService = ServiceLocator().hoseService
        // pageNo is passed through unchanged, so the valid range and first page number are set by
        // the service.
        return apiService.myAppointmentList(pageNo)
    }
}

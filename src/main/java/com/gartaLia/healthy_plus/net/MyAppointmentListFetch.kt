/*
 * Fetches one page of appointment orders, filtered by appointment status and comment flag, as a
 * suspend function value whose arguments are fixed when it is built.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.HisOrder
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class MyAppointmentListFetch(
    private val pageNo: Int?,
    private val appointmentStatus: String?,
    private val isComments: Int?,
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<HisOrder>?> {
    /**
     * Every parameter is nullable and forwarded as given, and the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<HisOrder>?> {
        return ServiceLocator().hoseService
            .myAppointmentList(pageNo, appointmentStatus, isComments)
    }
}

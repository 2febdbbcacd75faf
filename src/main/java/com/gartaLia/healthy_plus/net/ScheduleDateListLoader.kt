/*
 * Fetches the schedule dates for doctorId and orgId as a suspend function with a CoroutineScope
 * receiver, with both ids fixed at construction.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.SchedulesBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/** 排班表：拉取排班日期列表 */
class ScheduleDateListLoader(private val doctorId: String, private val orgId: String) :
    suspend CoroutineScope.() -> BaseResponse<ArrayList<SchedulesBean>?> {
    /**
     * Unlike the paged loaders, this takes no page number, and the result is a plain ArrayList
     * that may be null.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<SchedulesBean>?> =
        ServiceLocator().hoseService.scheduleDateList(doctorId, orgId)
}

/*
 * Wraps the activity-detail request as a suspend function with a CoroutineScope receiver, with the
 * activity id fixed at construction.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.ActivityDetailBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/** 活动详情加载 */
class ActivityDetailLoader(private val activityId: String) :
    suspend CoroutineScope.() -> BaseResponse<ActivityDetailBean?> {
    /**
     * Each call builds a new ServiceLocator, and any exception from the request reaches the
     * caller.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<ActivityDetailBean?> =
        ServiceLocator().hoseService.detailEducationActivity(activityId)
}

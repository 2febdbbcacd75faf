/*
 * Fetches one page of education activities created by a given user by forwarding the three
 * constructor values to the service on invocation.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.ActivityBean
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class EducationActivityLoader(
    val pageNo: Int,
    val createdBy: String,
    val pageSize: Int
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<ActivityBean>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<ActivityBean>?> {
        // A new ServiceLocator is built on every invocation, and the scope argument is not used.
        return ServiceLocator().hoseService.listEducationActivity(
            pageNo, createdBy, pageSize
        )
    }
}

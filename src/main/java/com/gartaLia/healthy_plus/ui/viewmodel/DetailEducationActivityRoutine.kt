/*
 * Fetches the details of one education activity by id, wrapped as a suspend function taking a
 * CoroutineScope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.ActivityDetailBean
import com.gartalia.baselibrary.base.BaseResponse

class DetailEducationActivityRoutine(
    private val id: String
) : suspend (CoroutineScope) -> BaseResponse<ActivityDetailBean?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ActivityDetailBean?> {
        // A new ServiceLocator is built on each invoke, and the payload type is nullable, so
        // callers handle a response without data.
        return ServiceLocator().hoseService.detailEducationActivity(id)
    }
}

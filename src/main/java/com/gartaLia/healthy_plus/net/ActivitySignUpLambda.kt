/*
 * Wraps an activity sign-up call in a suspend function object that runs inside a coroutine scope.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 活动报名
 */
class ActivitySignUpLambda(
    val activityId: String?
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    /**
     * A new ServiceLocator is created on every call, and activityId is passed to the service as it
     * is, even when null.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().hoseService.activitySignUp(activityId)
}

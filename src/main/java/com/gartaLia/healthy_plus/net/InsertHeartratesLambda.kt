/*
 * Wraps saving one heart rate reading, its time and its rate, in a suspend function object run
 * inside a coroutine scope.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 心率记录
 */
class InsertHeartratesLambda(
    val createdTime: String?,
    val rate: Int?
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    /**
     * Both values go to the service unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().hoseService.insertSelectiveHeartrates(createdTime, rate)
}

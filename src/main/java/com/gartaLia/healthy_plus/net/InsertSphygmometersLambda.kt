/*
 * Wraps saving one blood pressure reading, its time plus shrink and diastolic values, in a suspend
 * function object.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 血压记录
 */
class InsertSphygmometersLambda(
    val createdTime: String?,
    val shrink: Int?,
    val diastolic: Int?
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    /**
     * The three values go to the service in constructor order, nulls included.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().hoseService.insertSelectiveSphygmometers(createdTime, shrink, diastolic)
}

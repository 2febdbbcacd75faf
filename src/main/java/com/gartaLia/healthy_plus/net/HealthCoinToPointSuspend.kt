/*
 * Converts a given amount of health coins to points through the service.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 健康币充值为健康积分
 */
class HealthCoinToPointSuspend(
    private val num: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // toInt throws NumberFormatException for non-integer text such as "10.5", so no request is
        // made in that case.
        return ServiceLocator().mService.healthCoinToPoint(num.toInt())
    }
}

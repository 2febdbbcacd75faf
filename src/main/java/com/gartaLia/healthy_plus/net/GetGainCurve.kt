/*
 * Takes no arguments; each invocation builds a ServiceLocator and returns the response of
 * hoseService.getGainCurve, whose body is typed CurveData.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.CurveData
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetGainCurve : suspend (CoroutineScope) -> BaseResponse<CurveData> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<CurveData> =
        ServiceLocator().hoseService.getGainCurve()
}

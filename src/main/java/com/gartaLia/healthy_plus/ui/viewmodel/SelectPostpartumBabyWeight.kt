/*
 * Requests the postpartum baby weight curve covering a number of days and returns the response
 * typed as BabyCurve.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.BabyCurve
import com.gartalia.baselibrary.base.BaseResponse

class SelectPostpartumBabyWeight(
    val days: Int
) : suspend (CoroutineScope) -> BaseResponse<BabyCurve> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BabyCurve> {
        val hisApi = ServiceLocator().hoseService
        // days goes to the service unchanged, so a zero or negative value is not caught here.
        return hisApi.selectPostpartumBabyWeight(days)
    }
}

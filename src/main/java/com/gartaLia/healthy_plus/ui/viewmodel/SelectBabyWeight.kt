/*
 * Requests baby growth data covering a number of days and returns the response, whose body may be
 * null.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.BabyGrowBean
import com.gartalia.baselibrary.base.BaseResponse

class SelectBabyWeight(
    val days: Int
) : suspend (CoroutineScope) -> BaseResponse<BabyGrowBean?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BabyGrowBean?> {
        val hisApi = ServiceLocator().hoseService
        // days is passed on as it is, with no range check.
        return hisApi.selectBabyWeight(days)
    }
}

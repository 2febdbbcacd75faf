/*
 * Turns a baby-weight query for a chosen number of days into a suspend function value that a
 * caller can hold and run later.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BabyGrowBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class BabyWeightFetch(
    private val days: Int,
) : suspend (CoroutineScope) -> BaseResponse<BabyGrowBean?> {
    /**
     * Ignores the scope argument and builds a new ServiceLocator on every call.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BabyGrowBean?> =
        ServiceLocator().hoseService.selectBabyWeight(days)
}

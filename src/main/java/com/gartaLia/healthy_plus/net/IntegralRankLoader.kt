/*
 * Loads the integral ranking list; the loader takes no arguments, so each invocation issues the
 * same request through a newly built ServiceLocator.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.IntegralBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class IntegralRankLoader : suspend (CoroutineScope) -> BaseResponse<ArrayList<IntegralBean>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<IntegralBean>?> {
        return ServiceLocator().hoseService.getIntegralRank()
    }
}

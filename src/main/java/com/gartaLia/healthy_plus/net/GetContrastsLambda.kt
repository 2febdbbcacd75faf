/*
 * Wraps the request for contrast records in a suspend function object, and it takes no parameters.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.ContrastBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 对照记录列表
 */
class GetContrastsLambda : suspend (CoroutineScope) -> BaseResponse<ArrayList<ContrastBean>> {
    /**
     * A new ServiceLocator is built on each call before the request is sent.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<ContrastBean>> =
        ServiceLocator().hoseService.getContrasts()
}

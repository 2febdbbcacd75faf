/*
 * Wraps the parameterless label-type service call as a suspending CoroutineScope block; it holds
 * no state, so an instance can be reused.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.LableType
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the system label types.
 */
class ListSysLableForAppCoroutine : suspend CoroutineScope.() -> BaseResponse<ArrayList<LableType>?> {
    /**
     * The label list inside the response may be null.
     */
    override suspend fun invoke(scope: CoroutineScope):BaseResponse<ArrayList<LableType>?>{
        return ServiceLocator().mService.listSysLableForApp()
    }
}

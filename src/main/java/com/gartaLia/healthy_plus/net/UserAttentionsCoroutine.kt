/*
 * Wraps the attention service call as a suspending CoroutineScope block, passing the target id and
 * flag unchanged.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Sets or clears the user's attention on a target.
 */
class UserAttentionsCoroutine(private val forId:String,private val isAttention:Int) : suspend CoroutineScope.() -> BaseResponse<Any?> {
    /**
     * The Int flag is sent as given, with no range check here.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> = ServiceLocator().mService.userAttentions(forId, isAttention)
}

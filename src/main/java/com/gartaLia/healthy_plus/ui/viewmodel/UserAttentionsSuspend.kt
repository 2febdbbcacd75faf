/*
 * Packages an attention request for one target id as a suspend function of a coroutine scope,
 * forwarding the integer flag to the service as given.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class UserAttentionsSuspend(
    private val forId: String,
    private val isAttention:Int
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        return ServiceLocator().mService
            .userAttentions(forId,isAttention)
    }
}

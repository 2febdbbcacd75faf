/*
 * A suspend function object that, when invoked, creates a new ServiceLocator and returns
 * getAttentions for the user. The optional target id is passed through even when null, and the
 * scope argument is not used.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.Attention
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetAttentionsCoroutine(private val userId: String, private val targetId: String?) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<Attention>> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<Attention>> =
        ServiceLocator().mService.getAttentions(userId, targetId)
}

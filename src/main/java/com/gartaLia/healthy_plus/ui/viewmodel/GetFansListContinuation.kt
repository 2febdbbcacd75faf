/*
 * Captures one user ID and, on invocation, asks the service for that user's fans list, returning
 * the paged list wrapper untouched.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.Attention
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartalia.baselibrary.base.BaseResponse

/**
 * Repeated invocations with the same instance repeat the request; nothing is cached between calls.
 */
class GetFansListContinuation(private val userId: String) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<Attention>> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<Attention>> =
        ServiceLocator().mService.getFansList(
            userId
        )
}

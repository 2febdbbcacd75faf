/*
 * Packs forId and type into a suspending function object whose invoke calls isAttention through a
 * new ServiceLocator and returns its nullable Int.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class IsAttentionSuspend(private val forId: String, private val type: Int) : suspend (CoroutineScope) -> BaseResponse<Int?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Int?> =
    ServiceLocator().mService.isAttention(forId, type)
}

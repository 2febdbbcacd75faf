/*
 * Wraps the attention-users lookup for one userId as a suspending function of CoroutineScope. It
 * creates a ServiceLocator on each call and returns the service response as is.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.AttentionUserBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetAttentionUsersCoroutine(
    private val userId: String,
) : suspend (CoroutineScope) -> BaseResponse<AttentionUserBean?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<AttentionUserBean?> {
        val service = ServiceLocator().mService
        return service.getAttentionUsers(userId)
    }
}

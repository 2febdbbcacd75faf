/*
 * Asks the service for attention-user data for a pair of ids and returns a nullable
 * AttentionUserBean inside the BaseResponse.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.AttentionUserBean
import com.gartalia.baselibrary.base.BaseResponse

class GetAttentionUsersCoroutine(
    private val forId: String,
    private val userId: String
) : suspend (CoroutineScope) -> BaseResponse<AttentionUserBean?> {
    /**
     * Named arguments tie forId and userId to the right parameters, because both are Strings and a
     * swapped order would still compile.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<AttentionUserBean?> =
        ServiceLocator().mService.getAttentionUsers(forId = forId, userId = userId)
}

/*
 * Packages the updateSportLike call as a suspend function object over a CoroutineScope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

//点赞功能
class UpdateSportLikeCoroutine(
    private val action: Int,
    private val type: Int,
    private val forId: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // action, type and forId go to the service unchanged, in that order.
        return ServiceLocator().cmsService.updateSportLike(action, type, forId)
    }
}

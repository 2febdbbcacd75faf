/*
 * Packages the updateSportCollects call as a suspend function object over a CoroutineScope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

//更新运动收藏
class UpdateSportCollectsCoroutine(
    private val type: Int,
    private val sportId: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // type and sportId are forwarded positionally, and the response body is typed Any?.
        return ServiceLocator().cmsService.updateSportCollects(type, sportId)
    }
}

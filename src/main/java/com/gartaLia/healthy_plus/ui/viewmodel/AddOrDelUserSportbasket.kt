/*
 * Packages one add-or-remove request as a suspend function taking a coroutine scope; invoking it
 * passes actionType and sportId unchanged to the cms service.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

//体育添加或移除收藏
class AddOrDelUserSportbasket(val actionType: Int, val sportId: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        return ServiceLocator().cmsService.addOrDelUserSportbasket(actionType, sportId)
    }
}

/*
 * Calls the cms service's listUserSportsByUserId with no arguments and returns its BaseResponse of
 * SportBean list; the scope is unused.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartalia.baselibrary.base.BaseResponse

//查询体育收藏列表
class ListUserSportsByUserId : suspend (CoroutineScope) -> BaseResponse<List<SportBean>> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<List<SportBean>> {
        return ServiceLocator().cmsService.listUserSportsByUserId()
    }
}

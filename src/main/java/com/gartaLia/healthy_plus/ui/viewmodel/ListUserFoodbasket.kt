/*
 * Packages a parameterless cmsService.listUserFoodbasket call as a suspend function object; each
 * invoke creates a new ServiceLocator and returns the entries as a List of BasketBean.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.BasketBean
import com.gartalia.baselibrary.base.BaseResponse

class ListUserFoodbasket : suspend (CoroutineScope) -> BaseResponse<List<BasketBean>> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<List<BasketBean>> =
        ServiceLocator().cmsService.listUserFoodbasket()
}

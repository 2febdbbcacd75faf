/*
 * Packages the deleteUserSportbasket call as a suspend function object over a CoroutineScope,
 * returning the response unchanged.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.entity.SportBean
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

//删除运动篮子
class DeleteSportBasketCoroutine(
    private val sportBean: SportBean
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // Only sbasketId from sportBean is sent, and its other fields are not read.
        return ServiceLocator().cmsService.deleteUserSportbasket(sportBean.sbasketId.toString())
    }
}

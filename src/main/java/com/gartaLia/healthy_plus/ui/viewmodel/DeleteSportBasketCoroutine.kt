package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.entity.SportBean
import core.net.api.client.ApiClient
import kotlinx.coroutines.CoroutineScope

//删除运动篮子
class DeleteSportBasketCoroutine(
    private val sportBean: SportBean
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().sportService().deleteUserSportbasket(sportBean.sbasketId.toString())
    }
}

/*
 * Returns the integer from the cms service's querySportbasketCount, wrapped in BaseResponse; each
 * invoke creates a new ServiceLocator.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

//查询体育收藏数
class QuerySportbasketCount : suspend (CoroutineScope) -> BaseResponse<Int> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Int> {
        return ServiceLocator().cmsService.querySportbasketCount()
    }
}

/*
 * Wraps a province, city and district lookup in a suspend function object that a coroutine scope
 * can run to get a list of CityBean.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.CityBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 获取省市区
 */
class GetCityLambda(
    val isHot: Int?,
    val level: Int?,
    val id: Int?
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<CityBean>?> {
    /**
     * All three filters go to the service unchanged, nulls included.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<CityBean>?> =
        ServiceLocator().hoseService.getCity(isHot, level, id)
}

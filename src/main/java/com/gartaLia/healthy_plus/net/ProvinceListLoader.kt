/*
 * Loads a province, city or district list as a suspend function with a CoroutineScope receiver.
 * All three filters are nullable and fixed at construction.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.CityBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/** 加载省市区选择列表 */
class ProvinceListLoader(
    private val isHot: Int?,
    private val level: Int?,
    private val id: Int?,
) : suspend CoroutineScope.() -> BaseResponse<BaseListBean<CityBean>?> {
    /**
     * Null filters reach the service as null, and no default is applied here.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<CityBean>?> =
        ServiceLocator().hoseService.getProvince(isHot, level, id)
}

/*
 * Packages the detailUserSportTrend lookup as a suspend function object that returns a
 * BaseResponse holding a DaynamicDetailBean.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.DaynamicDetailBean
import com.gartalia.baselibrary.base.BaseResponse

//获取运动动态详情
class DetailUserSportTrendCoroutine(
    private val trendId: String
) : suspend (CoroutineScope) -> BaseResponse<DaynamicDetailBean> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<DaynamicDetailBean> {
        // trendId is forwarded as given, and a fresh ServiceLocator is built on each invoke.
        return ServiceLocator().cmsService.detailUserSportTrend(trendId)
    }
}

/*
 * Packages the detailUserSports lookup as a suspend function object returning a BaseResponse of
 * SportDetailBean.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.SportDetailBean
import com.gartalia.baselibrary.base.BaseResponse

//获取运动详情
class DetailUserSportsCoroutine(
    private val sportId: String
) : suspend (CoroutineScope) -> BaseResponse<SportDetailBean> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<SportDetailBean> {
        // Each call passes the stored sportId through unchanged and returns the service's response
        // directly.
        return ServiceLocator().cmsService.detailUserSports(sportId)
    }
}

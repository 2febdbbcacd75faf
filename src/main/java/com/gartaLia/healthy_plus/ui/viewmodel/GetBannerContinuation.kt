/*
 * Fetches the banner list as a suspend function value; each invocation builds a fresh
 * ServiceLocator and returns MService.getBanner's response unchanged.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.MService
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.BannerBean
import com.gartalia.baselibrary.base.BaseResponse

class GetBannerContinuation : suspend (CoroutineScope) -> BaseResponse<List<BannerBean>> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<List<BannerBean>> {
        val apiService: MService = ServiceLocator().mService
        return apiService.getBanner()
    }
}

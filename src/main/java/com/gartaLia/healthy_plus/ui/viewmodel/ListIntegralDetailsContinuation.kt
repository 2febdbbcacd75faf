/*
 * Holds a creation-time filter and a source type and forwards them, in that order, to
 * listIntegralDetails when invoked, yielding a paged list of integral entries.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.IntegralBean
import com.gartalia.baselibrary.base.BaseResponse

class ListIntegralDetailsContinuation(
    private val createTime: String,
    private val sourceType: Int
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<IntegralBean>> {
    /**
     * Both values are passed without any checks, so an empty createTime reaches the service
     * unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<IntegralBean>> =
        ServiceLocator().mService.listIntegralDetails(createTime,sourceType)
}

/*
 * Holds the paging and filter arguments of a getReVideos request in a suspending function object,
 * so the request can be handed on and run later.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.PeVideo
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetReVideosSuspend(
    private val pageNo: Int,
    private val category: Int?,
    private val isAttention: Int,
    private val pageSize: Int,
    private val createdid: String?
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<PeVideo>?> {
    /**
     * The scope goes unused, and a null category or createdid is passed on as given.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<PeVideo>?> = ServiceLocator().mService.getReVideos(
    pageNo,
    category,
    isAttention,
    pageSize, createdid
)
}

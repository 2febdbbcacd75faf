/*
 * Holds a name filter, a type and a page number, and on invocation passes all three to
 * getCollectResByUserId, returning one page of collection items.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.CollectionItemBean
import com.gartalia.baselibrary.base.BaseResponse

class GetCollectResContinuation(
    private val name: String,
    private val type: Int,
    private val pageNo: Int
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<CollectionItemBean>> {
    /**
     * The scope is ignored, and a new ServiceLocator is built per call, so each invoke issues its
     * own request.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<CollectionItemBean>> =
        ServiceLocator().mService.getCollectResByUserId(
            name,
            type, pageNo
        )
}

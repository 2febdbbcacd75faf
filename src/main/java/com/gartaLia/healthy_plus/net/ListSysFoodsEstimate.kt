/*
 * Loads one page of simple food entries from the hose service's listSysFoodsEstimate, forwarding
 * pageNo and type in that order. The paged, nullable result is returned unchanged and the scope is
 * unused.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.FoodsSimple
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class ListSysFoodsEstimate(private val pageNo: Int, private val type: Int) :
    suspend (CoroutineScope) -> BaseResponse<BaseListBean<FoodsSimple>?> {
    // pageSize is left at the service's default
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<FoodsSimple>?> =
        ServiceLocator().hoseService
            .listSysFoodsEstimate(pageNo, type)
}

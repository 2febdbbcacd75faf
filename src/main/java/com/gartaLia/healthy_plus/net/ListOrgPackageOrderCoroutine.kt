/*
 * Requests one page of package orders for an organisation as a suspending function of
 * CoroutineScope. pageNo and orgId are fixed at construction, so each further page needs a new
 * instance. The scope argument is ignored.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.SetMeal
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class ListOrgPackageOrderCoroutine(
    private val pageNo: Int,
    private val orgId: String
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<SetMeal>> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<SetMeal>> {
        val service = ServiceLocator().mService
        return service.listOrgPackageOrder(
            pageNo = pageNo,
            orgId = orgId
        )
    }
}

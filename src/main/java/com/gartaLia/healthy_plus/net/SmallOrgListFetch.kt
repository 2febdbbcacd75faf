/*
 * Queries the org list under one parent id, wrapped as a suspend function value so the request can
 * be passed around before it runs.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.orgBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class SmallOrgListFetch(
    private val parentId: String?,
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<orgBean>?> {
    /**
     * A new ServiceLocator is created on each invocation.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<orgBean>?> =
        ServiceLocator().hoseService.findSmallOrgBaseListByParentId(parentId)
}

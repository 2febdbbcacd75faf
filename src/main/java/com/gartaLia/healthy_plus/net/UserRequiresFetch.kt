/*
 * Fetches one page of Requires entries, filtered by creator and recommend flag, as a suspend
 * function value that can be invoked more than once.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.Requires
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class UserRequiresFetch(
    private val pageNo: Int,
    private val createdBy: String?,
    private val isRecommend: Int?,
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<Requires>?> {
    /**
     * pageNo is non-null, while the two filters may be null and pass through as given.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<Requires>?> =
        ServiceLocator().hoseService.listUserRequires(pageNo, createdBy, isRecommend)
}

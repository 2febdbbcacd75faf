package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/*
 * Searches the base food list for the given page and search text;
 * the remaining service parameter keeps its default.
 */
class ListFoodsBaseSearchCoroutine(
    val pageNo: Int,
    val searchStr: String
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<RecipeBean>?> {
    /**
     * pageNo and searchStr reach the service unchecked, even when empty or zero; callers must
     * handle a null list in the response.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<RecipeBean>?> =
        ServiceLocator().cmsService.listFoodsBaseSearch(pageNo, searchStr)
}

/*
 * Fetches one page of food entries that match the keywords. invoke passes pageIndex and keywords
 * positionally to cmsService.listFoodsBase and returns its response. The response body may be null
 * and holds RecipesBean items.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.RecipesBean
import com.gartalia.baselibrary.base.BaseResponse

class ListFoodsBaseContinuation(
    private val pageIndex: Int,
    private val keywords: String
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<RecipesBean>?> {

    override suspend fun invoke(scope: CoroutineScope):BaseResponse<BaseListBean<RecipesBean>?>{
        return (
            ServiceLocator().cmsService.listFoodsBase(
                pageIndex,
                keywords
            )
        )
    }
}

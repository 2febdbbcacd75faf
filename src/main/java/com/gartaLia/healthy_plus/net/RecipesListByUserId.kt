/*
 * Requests one page of recipes filtered by creator id through the cms service, unlike the other
 * requests here, which all go through the hose service.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * pageNo, createdById and pageSize go to the service in that order; the scope argument is ignored.
 */
class RecipesListByUserId(
    private val pageNo: Int,
    private val createdById: String,
    private val pageSize: Int
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<RecipeBean>?> {
    // the fourth service parameter is left at its default
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<RecipeBean>?> =
        ServiceLocator().cmsService
            .recipesListByUserId(pageNo, createdById, pageSize)
}

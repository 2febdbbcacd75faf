/*
 * Packages a filtered, paged recipe query as a suspend function object whose result is a
 * BaseListBean of RecipesBean wrapped in a BaseResponse.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.RecipesBean
import com.gartalia.baselibrary.base.BaseResponse

/**
 * The five filters are all Strings and are passed positionally in this order, so reordering them
 * here or in the service method would not cause a compile error; pageIndex selects the page.
 */
class ListRecipesWithFilters(
    private val recipeType: String,
    private val forPeople: String,
    private val energy: String,
    private val sort: String,
    private val keyword: String,
    private val pageIndex: Int
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<RecipesBean>> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<RecipesBean>> =
        ServiceLocator().cmsService.listRecipesWithFilters(
            recipeType,
            forPeople,
            energy,
            sort,
            keyword,
            pageIndex
        )
}

/*
 * Packages a parameterless cmsService.listUserRecipesBanner call as a suspend function object;
 * invoking it returns an ArrayList of RecipesBean wrapped in a BaseResponse.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.RecipesBean
import com.gartalia.baselibrary.base.BaseResponse

class ListUserRecipesBanner : suspend (CoroutineScope) -> BaseResponse<ArrayList<RecipesBean>> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<RecipesBean>> =
        ServiceLocator().cmsService.listUserRecipesBanner()
}

/*
 * Packages a single cmsService.addUserFoodbasket call as a suspend function object: the caller
 * passes a CoroutineScope and gets back the service's BaseResponse with an untyped payload.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.RecipesBean
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class AddUserFoodbasket(private val actionType: Int, private val recipesBean: RecipesBean) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    /**
     * Only recipeId and type are read from the bean; none of its other fields are passed to the
     * service.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().cmsService.addUserFoodbasket(actionType, recipesBean.recipeId, recipesBean.type)
}

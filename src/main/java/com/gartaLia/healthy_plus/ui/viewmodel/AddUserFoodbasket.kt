package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.net.api.ApiFactory
import com.gartaLia.healthy_plus.net.entity.RecipesBean
import kotlinx.coroutines.CoroutineScope

class AddUserFoodbasket(private val actionType: Int, private val recipesBean: RecipesBean) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiFactory().create().addUserFoodbasket(actionType, recipesBean.recipeId, recipesBean.type)
}

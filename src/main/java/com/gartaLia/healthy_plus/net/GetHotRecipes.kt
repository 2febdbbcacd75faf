/*
 * Requests hot recipes of one type from the hose service, wrapped as a suspending function of a
 * coroutine scope that ignores the scope.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetHotRecipes(private val type: Int) :
    suspend (CoroutineScope) -> BaseResponse<ArrayList<RecipeBean>?> {
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<RecipeBean>?> =
        ServiceLocator().hoseService.getHotRecipes(type)
}

/*
 * Packages a recipe-detail lookup as a suspend function value with the same result type as the
 * meal-detail call. It calls detailRecipe instead.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.RecipeDetail
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 查看菜谱详情接口
 */
class DetailRecipeCoroutine(
    val recipeId: String
) : suspend (CoroutineScope) -> BaseResponse<RecipeDetail?> {

    /**
     * The scope argument is ignored, and the service response is returned unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<RecipeDetail?> {
        return ServiceLocator().cmsService.detailRecipe(recipeId)
    }
}

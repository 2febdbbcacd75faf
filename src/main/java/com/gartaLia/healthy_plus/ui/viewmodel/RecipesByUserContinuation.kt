package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.api.ApiClient
import kotlinx.coroutines.CoroutineScope

class RecipesByUserContinuation(
    private val pageNo: Int,
    private val isPublish: Int,
    private val isDraft: Int,
    private val userId :String?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope):Any?{

        return (ApiClient().create().recipesListByUserId(
            pageNo, isPublish, isDraft, userId,
        ))
    }
}

/*
 * Requests one page of recipes filtered by creator and by the publish and draft flags. The service
 * response is returned unchanged, and its list body may be null.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartalia.baselibrary.base.BaseResponse

class RecipesByUserContinuation(
    private val pageNo: Int,
    private val isPublish: Int,
    private val isDraft: Int,
    private val userId :String?,
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<RecipeBean>?> {

    override suspend fun invoke(scope: CoroutineScope):BaseResponse<BaseListBean<RecipeBean>?>{

        // pageNo goes positionally while the other values are named. userId is sent as createdById
        // and may be null.
        return (ServiceLocator().cmsService.recipesListByUserId(
            pageNo, isPublish = isPublish, isDraft = isDraft, createdById = userId,
        ))
    }
}

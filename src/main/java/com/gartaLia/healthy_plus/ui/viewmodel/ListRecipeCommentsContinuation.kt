/*
 * Loads the comments for the item identified by forId. invoke hands forId to
 * cmsService.listRecipeComments and returns the response, whose body is an ArrayList of
 * CommentBean.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartalia.baselibrary.base.BaseResponse

class ListRecipeCommentsContinuation(
    private val forId: String
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<CommentBean>> {

    override suspend fun invoke(scope: CoroutineScope):BaseResponse<ArrayList<CommentBean>>{
        return (ServiceLocator().cmsService.listRecipeComments(forId))
    }
}

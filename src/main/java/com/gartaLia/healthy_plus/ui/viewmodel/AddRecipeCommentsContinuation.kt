/*
 * Posts a comment that carries its text and four linked ids.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class AddRecipeCommentsContinuation(
    private val context: String,
    private val forId: String,
    private val perentId: String,
    private val createdId: String,
    private val answeredId: String

) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    /**
     * The scope is not used. Every call builds a new ServiceLocator and forwards all five values
     * by name to cmsService.addRecipeComments, returning its response unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope):BaseResponse<Any?>{
        return (
            ServiceLocator().cmsService.addRecipeComments(
                context = context,
                forId = forId,
                perentId = perentId,
                createdId = createdId,
                answeredId = answeredId,
            )
        )
    }
}

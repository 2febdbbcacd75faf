/*
 * Packages posting a comment or reply as a suspend function taking a coroutine scope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

//食谱文章申请的评论或者回复
class AddRecipeComments(
    val context: String,
    val forId: String,
    val perentId: String,
    val createdId: String,
    val answeredId: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // All five constructor strings are forwarded by name, and the scope argument is not used.
        return ServiceLocator().cmsService.addRecipeComments(context = context, forId = forId, perentId = perentId, createdId = createdId, answeredId = answeredId)
    }
}

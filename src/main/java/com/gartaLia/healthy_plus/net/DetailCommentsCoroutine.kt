/*
 * Wraps the request for one comment's details as a suspend function value that a coroutine caller
 * invokes with its scope.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 评论详情接口
 */
class DetailCommentsCoroutine(
    val commentId: String
) : suspend (CoroutineScope) -> BaseResponse<CommentBean> {

    /**
     * The scope is never read, and errors from the service call reach the caller uncaught.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<CommentBean> {
        return ServiceLocator().cmsService.detailComments(commentId)
    }
}

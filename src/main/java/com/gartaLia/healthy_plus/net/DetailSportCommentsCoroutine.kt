package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/*
 * Fetches the sport comment with the given id from the CMS service.
 */
class DetailSportCommentsCoroutine(
    val commentId: String
) : suspend (CoroutineScope) -> BaseResponse<CommentBean> {
    /**
     * The scope argument is never used; each call creates a new ServiceLocator and returns its
     * response unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<CommentBean> =
        ServiceLocator().cmsService.detailSportComments(commentId)
}

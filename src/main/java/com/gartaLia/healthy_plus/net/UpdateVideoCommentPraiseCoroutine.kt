/*
 * Wraps the updateVideoCommentPraise request as a suspend function of a CoroutineScope, shaped
 * like the collect wrapper but keyed by a comment id.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.PeVideo
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class UpdateVideoCommentPraiseCoroutine(
    private val type: Int,
    private val videoCommentId: String
) : suspend (CoroutineScope) -> BaseResponse<PeVideo?> {
    /**
     * The body is a nullable PeVideo, so callers must handle a null result.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<PeVideo?> =
        ServiceLocator().mService.updateVideoCommentPraise(type, videoCommentId)
}

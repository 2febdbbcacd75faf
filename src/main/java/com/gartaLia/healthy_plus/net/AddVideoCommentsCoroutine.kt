/*
 * Packages an add-video-comment call as a suspend function of a CoroutineScope that a caller can
 * hand to coroutine code and await.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.PeVideo
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class AddVideoCommentsCoroutine(
    private val context: String,
    private val forId: String,
    private val perentId: String,
    private val answeredId: String,
    private val createdId: String
) : suspend (CoroutineScope) -> BaseResponse<PeVideo?> {
    /**
     * Builds a new ServiceLocator on each call and passes the five strings through in constructor
     * order.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<PeVideo?> =
        ServiceLocator().mService.addVideoComments(context, forId, perentId, answeredId, createdId)
}

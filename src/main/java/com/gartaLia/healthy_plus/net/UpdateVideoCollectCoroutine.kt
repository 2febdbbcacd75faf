/*
 * Wraps the updateVideoCollect request as a suspend function of a CoroutineScope, sending a type
 * code and a video id and returning a possibly null PeVideo.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.PeVideo
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class UpdateVideoCollectCoroutine(
    private val type: Int,
    private val videoId: String
) : suspend (CoroutineScope) -> BaseResponse<PeVideo?> {
    /**
     * type is passed through unchanged, and the service decides what it means.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<PeVideo?> =
        ServiceLocator().mService.updateVideoCollect(type, videoId)
}

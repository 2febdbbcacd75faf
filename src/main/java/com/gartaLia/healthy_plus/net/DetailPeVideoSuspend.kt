/*
 * Fetches one video's details by its id through the service; invoke ignores its scope argument and
 * hands the service's response straight back to the caller.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.PeVideo
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**视频详情*/
class DetailPeVideoSuspend(
    private val videoId: String
) : suspend (CoroutineScope) -> BaseResponse<PeVideo?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<PeVideo?> {
        return ServiceLocator().mService.detailPeVideo(videoId)
    }
}

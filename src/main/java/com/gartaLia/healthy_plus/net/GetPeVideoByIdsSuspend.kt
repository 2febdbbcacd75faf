/*
 * Requests video records for the ids held in one string, which is passed to the service unchanged;
 * the scope argument is unused and the response is returned as is.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.PeVideo
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**通过视频id集合，获取视频信息列表*/
class GetPeVideoByIdsSuspend(
    private val ids: String
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<PeVideo>?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<PeVideo>?> {
        return ServiceLocator().mService.getPeVideoByIds(ids)
    }
}

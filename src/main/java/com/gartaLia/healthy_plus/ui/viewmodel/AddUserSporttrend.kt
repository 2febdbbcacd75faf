/*
 * Uploads a post's media and then publishes it. Both AtomicReference fields hold comma-separated
 * local paths. Each non-empty path is uploaded in turn through OssFileClient, and the results are
 * joined into comma-separated strings that are sent along with the content.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.msg.OssFileClient
import app.network.services.ServiceLocator
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

//发表体育动态
class AddUserSporttrend(
    val trendVideo: AtomicReference<String?>,
    val trendImg: AtomicReference<String?>,
    val content: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        var videoList = ""
        // Both references must hold a non-null string before invoke. Splitting an empty string
        // yields one empty entry, which the isNotEmpty check skips.
        for (video in (trendVideo.get() as String).split(",")) {
            if (video.isNotEmpty()) {
                // Every result gets a trailing comma, so two paths yield "x,y,".
                videoList += OssFileClient.instance.uploadUserVideo(video) + ","
            }
        }
        var trendImgList = ""
        for (video in (trendImg.get() as String).split(",")) {
            if (video.isNotEmpty()) {
                trendImgList += OssFileClient.instance.uploadUserPic(video) + ","
            }
        }

        return ServiceLocator().cmsService.addUserSporttrend(content, videoList, trendImgList)
    }
}

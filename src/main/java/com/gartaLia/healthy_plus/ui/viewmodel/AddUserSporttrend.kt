package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.common.net.ApiClient
import app.core.common.upload.UploadHelper
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

//发表体育动态
class AddUserSporttrend(
    val trendVideo: AtomicReference<String?>,
    val trendImg: AtomicReference<String?>,
    val content: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        var videoList = ""
        for (video in (trendVideo.get() as String).split(",")) {
            if (video.isNotEmpty()) {
                videoList += UploadHelper.getInstance().uploadVideo(video) + ","
            }
        }
        var trendImgList = ""
        for (video in (trendImg.get() as String).split(",")) {
            if (video.isNotEmpty()) {
                trendImgList += UploadHelper.getInstance().uploadImage(video) + ","
            }
        }

        return ApiClient().createService().addUserSporttrend(content, videoList, trendImgList)
    }
}

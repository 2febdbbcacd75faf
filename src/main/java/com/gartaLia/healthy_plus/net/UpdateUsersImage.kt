/*
 * Changes the current user's picture: upload the local file, then send its URL to the service. The
 * caller's AtomicReference receives that URL.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import app.msg.OssFileClient
import com.gartaLia.healthy_plus.App
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

class UpdateUsersImage(
    private val url: AtomicReference<String?>,
    private val path: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    // Uploads the image first, then stores the resulting URL for the current user.
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // The URL is stored before the update request, so it stays readable even if that request
        // throws. An upload exception skips the update entirely.
        url.set(OssFileClient.instance.uploadUserPic(path))
        return ServiceLocator().mService.updateUsersImage(
            userId = App.currentUser.userId.toString(),
            imgUrl = url.get()
        )
    }
}

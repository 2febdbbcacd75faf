/*
 * Uploads a picture from a local path, then sends the resulting url as the current user's image in
 * one suspend call.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.msg.OssFileClient
import com.gartaLia.healthy_plus.App
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference
import com.gartalia.baselibrary.base.BaseResponse

class UpdateUsersImageSuspend(
    private val url: AtomicReference<String?>,
    private val path: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // the uploaded file's url is shared with the caller through the reference
        url.set(OssFileClient.instance.uploadUserPic(path))
        // The reference is filled before this request, so it still holds the url if the update
        // throws.
        return ServiceLocator().mService
            .updateUsersImage(App.currentUser.userId.toString(),url.get())
    }
}

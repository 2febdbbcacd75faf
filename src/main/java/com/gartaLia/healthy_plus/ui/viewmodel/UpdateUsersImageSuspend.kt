package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.App
import common.app.core.net.NetworkClient
import common.app.core.upload.FileUploader
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

class UpdateUsersImageSuspend(
    private val url: AtomicReference<String?>,
    private val path: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // the uploaded file's url is shared with the caller through the reference
        url.set(FileUploader.getInstance().upload(path))
        return NetworkClient().getService()
            .updateUsersImage(App.getUserBean()?.userId.toString(),url.get())
    }
}

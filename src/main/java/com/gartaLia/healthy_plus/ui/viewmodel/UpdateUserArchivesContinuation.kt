/*
 * Saves a user archive, creating a new one or updating an existing one, after making sure the
 * picture sent is a remote URL. On invocation, a local pregImg path is uploaded first and the
 * returned URL is written into the shared imageUrl reference. Both requests then read the picture
 * from that reference, so a URL the caller placed there beforehand is kept when no upload happens.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.msg.OssFileClient
import com.gartalia.baselibrary.base.BaseResponse
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator

class UpdateUserArchivesContinuation(
    private val pregImg: String?,
    private val imageUrl: AtomicReference<String?>,
    private val archiveId: Int,
    private val realName: String,
    private val birthday: String,
    private val uHeight: Number,
    private val sex: Int,
    private val relationid: Int,
    private val isSelf: Int,
    private val relativesTest: Int
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // A local image path is uploaded first so that a remote URL can be sent
        if (!pregImg.isNullOrEmpty() && !pregImg.startsWith("http")) {
            // The upload completes before either request is sent, and whatever uploadUserPic
            // returns, null included, replaces the reference's value. For example, a path under
            // local storage is uploaded, while a value starting with http, or an empty one, is
            // skipped.
            imageUrl.set(OssFileClient.instance.uploadUserPic(pregImg))
        }
        // archiveId -1 means a new archive is created
        return if (archiveId == -1) {
            // relationid goes out as a string in both branches. Any archiveId other than -1,
            // including 0, takes the update branch.
            ServiceLocator().mService.addUserArchives(
                realName = realName,
                birthday = birthday,
                pregImg = imageUrl.get(),
                UHeight = uHeight,
                sex = sex,
                relationid = relationid.toString(),
                isSelf = isSelf,
                relativesTest = relativesTest
            )
        } else ServiceLocator().mService.updateUserArchives(
            archiveId = archiveId,
            realName = realName,
            birthday = birthday,
            pregImg = imageUrl.get(),
            UHeight = uHeight,
            sex = sex,
            isSelf = isSelf,
            relativesTest = relativesTest,
            relationid = relationid.toString()
        )
    }
}

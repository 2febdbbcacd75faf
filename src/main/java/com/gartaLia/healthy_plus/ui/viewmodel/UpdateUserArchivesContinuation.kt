package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.entity.BaseResult
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import lib.common.base.net.RetrofitClient
import lib.common.base.utils.ImageLoader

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
) : suspend (CoroutineScope) -> BaseResult {
    override suspend fun invoke(scope: CoroutineScope): BaseResult {
        // A local image path is uploaded first so that a remote URL can be sent
        if (!pregImg.isNullOrEmpty() && !pregImg.startsWith("http")) {
            imageUrl.set(ImageLoader.getInstance().uploadImage(pregImg))
        }
        // archiveId -1 means a new archive is created
        return if (archiveId == -1) {
            RetrofitClient().getService().addUserArchives(
                realName,
                birthday,
                imageUrl.get(),
                uHeight,
                sex,
                relationid.toString(),
                emptyArray<Number>(),
                isSelf = isSelf,
                relativesTest = relativesTest
            )
        } else RetrofitClient().getService().updateUserArchives(
            archiveId,
            realName,
            birthday,
            pregImg,
            uHeight,
            sex,
            isSelf,
            relativesTest,
            relationid.toString()
        )
    }
}

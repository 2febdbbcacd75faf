/*
 * Builds and sends one add-baby request from the form fields: a local picture path is uploaded
 * first, then sex, birthday, picture url, height and weight go to the service in the shapes it
 * takes.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.msg.OssFileClient
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference
import com.gartalia.baselibrary.base.BaseResponse

class AddBabyInfo(
    val pegImg: String?,
    val imageUrl: AtomicReference<String?>,
    val sex: String,
    val birthday: String,
    val height: String,
    val weight: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // A local image path is resolved to a url before it is sent
        if (pegImg != null && pegImg.isNotEmpty() && !pegImg.startsWith("http")) {
            // The upload result is stored in the shared imageUrl, so the get below sees it; a
            // null, empty or http path leaves the caller's url unchanged.
            imageUrl.set(OssFileClient.instance.uploadUserPic(pegImg))
        }
        val userApi = ServiceLocator().hoseService
        val sex2 = if (sex == "男") "儿子" else "女儿"
        val babyBirthday = birthday
        val headImg = imageUrl.get()
        // Non-numeric text such as "" throws NumberFormatException here; "52.5" gives 52.5.
        val babyHeight = height.toDouble()
        // 0 for a boy, 1 otherwise
        val mService = if (sex == "男") 0 else 1
        // Every sex value other than "男" takes the second branch here and in the two choices
        // above.
        val mchId = if (sex == "男") "23" else "24"
        val babyWeight = weight.toDouble()
        // Weight is sent as a one-element array.
        return userApi.addBabyInfo(sex2, babyBirthday, headImg, babyHeight, mService, mchId, arrayOf<Number>(babyWeight))
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.net.ApiClient
import app.common.base.util.ImageLoader
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

class AddBabyInfo(
    val pegImg: String?,
    val imageUrl: AtomicReference<String?>,
    val sex: String,
    val birthday: String,
    val height: String,
    val weight: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // A local image path is resolved to a url before it is sent
        if (pegImg != null && pegImg.isNotEmpty() && !pegImg.startsWith("http")) {
            imageUrl.set(ImageLoader.getInstance().getImageUrl(pegImg))
        }
        val userApi = ApiClient().userApi()
        val sex2 = if (sex == "男") "儿子" else "女儿"
        val babyBirthday = birthday
        val headImg = imageUrl.get()
        val babyHeight = height.toDouble()
        // 0 for a boy, 1 otherwise
        val mService = if (sex == "男") 0 else 1
        val mchId = if (sex == "男") "23" else "24"
        val babyWeight = weight.toDouble()
        return userApi.addBabyInfo(sex2, babyBirthday, headImg, babyHeight, mService, mchId, arrayOf<Number>(babyWeight))
    }
}

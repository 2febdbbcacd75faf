package com.gartaLia.healthy_plus.ui.viewmodel

import base.app.core.net.ApiClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

class BabyDataSaver(
    private val archiveId: Int,
    private val babys: ArrayList<*>,
    private val ref: AtomicReference<String?>,
    private val type: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val basicService = ApiClient().hisApi()
        val babysJson = Gson().toJson(babys)
        return basicService.saveUserBabydata(archiveId, babysJson, ref.get(), type)
    }
}

/*
 * Sends a list of baby records to the service as one JSON string, packaged as a suspend function
 * of a coroutine scope that ignores its scope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import com.gartalia.baselibrary.base.BaseResponse

class BabyDataSaver(
    private val archiveId: Int,
    private val babys: ArrayList<*>,
    private val ref: AtomicReference<String?>,
    private val type: Int
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val basicService = ServiceLocator().hoseService
        val babysJson = Gson().toJson(babys)
        // ref is read only at this point, so a value stored after construction but before invoke
        // is the one sent.
        return basicService.saveUserBabydata(archiveId, babysJson, ref.get(), type)
    }
}

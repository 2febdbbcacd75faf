/*
 * Requests patient message sync as a parameterless suspend CoroutineScope block; invoke ignores
 * its scope, builds a new ServiceLocator and returns the message list response from its
 * hoseService.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartalia.baselibrary.base.BaseResponse

class SyncPatientMsgCoroutine :
    suspend CoroutineScope.() -> BaseResponse<ArrayList<BaseMsg>> {

    override suspend fun invoke(
        scope: CoroutineScope
    ): BaseResponse<ArrayList<BaseMsg>> {
        return ServiceLocator().hoseService.syncPatientMsg()
    }
}

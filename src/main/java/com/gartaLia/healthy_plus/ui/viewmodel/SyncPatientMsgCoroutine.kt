package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.data.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class SyncPatientMsgCoroutine :
    suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(
        scope: CoroutineScope
    ): Any? {
        return ApiClient().apiService().syncPatientMsg()
    }
}

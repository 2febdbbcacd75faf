package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.net.ApiClient
import kotlinx.coroutines.CoroutineScope

class GetPrescriptionDoc(
    val suggestId: String,
    val dateStr: String,
    val archiveId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val hisApi = ApiClient().hisApi()
        return hisApi.getPrescriptionDoc(suggestId, dateStr, archiveId)
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.data.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class GetPrescriptionDco1Coroutine(
    private val suggestId: String,
    private val dateStr: String,
    private val archiveId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiClient().create().getPrescriptionDco1(suggestId, dateStr, archiveId)
}

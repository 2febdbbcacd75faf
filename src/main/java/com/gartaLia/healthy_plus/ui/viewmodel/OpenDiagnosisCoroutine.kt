package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.data.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class OpenDiagnosisCoroutine(
    private val archiveId: String,
    private val type: Int,
    private val createDate: Triple<Int, Int, Int>
) :
    suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(
        scope: CoroutineScope
    ): Any? {
        return ApiClient().apiService()
            // year-MM-dd, month and day padded to two digits
            .openDiagnosis(archiveId, type, createDate.run { "$first${if (second < 10) "-0" else "-"}$second${if (third < 10) "-0" else "-"}$third" })
    }
}

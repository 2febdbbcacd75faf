/*
 * Opens a diagnosis for an archive, a type and a creation date held as a year, month, day Triple,
 * implemented as a suspend CoroutineScope block that returns a JSON object response, which may be
 * null.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse
import com.google.gson.JsonObject

class OpenDiagnosisCoroutine(
    private val archiveId: String,
    private val type: Int,
    private val createDate: Triple<Int, Int, Int>
) :
    suspend CoroutineScope.() -> BaseResponse<JsonObject?> {

    override suspend fun invoke(
        scope: CoroutineScope
    ): BaseResponse<JsonObject?> {
        // For example, month 3 and day 12 become "-03-12" after the year, and values of 10 or more
        // are written unpadded.
        return ServiceLocator().hoseService
            // year-MM-dd, month and day padded to two digits
            .openDiagnosis(archiveId, type, createDate.run { "$first${if (second < 10) "-0" else "-"}$second${if (third < 10) "-0" else "-"}$third" })
    }
}

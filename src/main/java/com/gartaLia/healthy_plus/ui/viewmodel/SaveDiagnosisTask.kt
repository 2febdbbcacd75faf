/*
 * Turns a year, month and day triple into a dash-joined date string and converts the two float
 * fields from text to Int. It then sends these with the other fields to saveDiagnosis and returns
 * that response unchanged.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class SaveDiagnosisTask(
    val createDate: Triple<Int, Int, Int>,
    val archiveId: String,
    val programmeId: Int,
    val intakeValue: Int,
    val duration: Int,
    val aboveFloat: String,
    val underFloat: String,
    val recipeUrl: String,
    val guideMeal: String,
    val patientId: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val serviceApi = ServiceLocator().mService
        // year-month-day, month and day padded to two digits
        val dates = "${createDate.first.toInt()}" +
                "${if (createDate.second.toInt() < 10) "-0" else "-" }${createDate.second.toInt()}" +
                "${if (createDate.third.toInt() >= 10) "-" else "-0"}${createDate.third.toInt()}"

        // aboveFloat and underFloat are parsed with String.toInt(), which throws
        // NumberFormatException for text such as "1.5", so no request is sent in that case.
        return serviceApi.saveDiagnosis(
            dates,
            archiveId,
            programmeId,
            intakeValue,
            duration,
            aboveFloat.toInt(),
            underFloat.toInt(),
            recipeUrl,
            guideMeal,
            patientId
        )
    }
}

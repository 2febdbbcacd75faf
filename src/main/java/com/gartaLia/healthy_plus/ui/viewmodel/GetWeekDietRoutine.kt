/*
 * Requests diet data through getWeekDiet for an archive, programme and user on one day. The triple
 * is formatted as a dashed date, and the payload is a nullable JsonObject left for the caller to
 * read.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import com.google.gson.JsonObject

class GetWeekDietRoutine(
    private val archiveId: String,
    private val programmeId: Int,
    private val createDate: Triple<Int, Int, Int>,
    private val userId: String
) : suspend (CoroutineScope) -> BaseResponse<JsonObject?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<JsonObject?> {
        // Date as year-MM-dd, month and day padded to two digits
        val year = createDate.first.toString() + if (createDate.second < 10) "-0" else "-"
        // The date goes third, between programme id and user id; month 11 and day 5 give -11-05
        // after the year.
        return ServiceLocator().hoseService.getWeekDiet(archiveId,programmeId,year+createDate.second+(if (createDate.third >= 10) "-" else "-0") + createDate.third,userId)
    }
}

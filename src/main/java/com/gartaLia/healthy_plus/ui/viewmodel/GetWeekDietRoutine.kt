package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import network.base.http.api.ApiClient

class GetWeekDietRoutine(
    private val archiveId: String,
    private val programmeId: Int,
    private val createDate: Triple<Int, Int, Int>,
    private val userId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Date as year-MM-dd, month and day padded to two digits
        val year = createDate.first.toString() + if (createDate.second < 10) "-0" else "-"
        return ApiClient().service().getWeekDiet(archiveId,programmeId,year+createDate.second+(if (createDate.third >= 10) "-" else "-0") + createDate.third,userId)
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import network.base.http.api.ApiClient

class GetOutPatientIdRoutine(
    private val archiveId: String,
    private val createDate: Triple<Int, Int, Int>,
    private val programmeId: String,
    private val type: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Date as year-MM-dd, month and day padded to two digits
        val year =  createDate.first.toString() + if (createDate.second < 10) "-0" else "-"
        return ApiClient().service().getOutPatientId(archiveId,year+createDate.second+(if (createDate.third >= 10) "-" else "-0")+
                createDate.third,programmeId,type)
    }
}

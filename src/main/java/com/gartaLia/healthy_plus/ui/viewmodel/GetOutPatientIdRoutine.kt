/*
 * Fetches a suggested plan for an archive on one day. The year, month and day triple is turned
 * into a dashed date string, then sent with the programme id and type in one service call.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.SuggestPlanBean
import com.gartalia.baselibrary.base.BaseResponse

class GetOutPatientIdRoutine(
    private val archiveId: String,
    private val createDate: Triple<Int, Int, Int>,
    private val programmeId: String,
    private val type: Int
) : suspend (CoroutineScope) -> BaseResponse<SuggestPlanBean> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<SuggestPlanBean> {
        // Date as year-MM-dd, month and day padded to two digits
        val year =  createDate.first.toString() + if (createDate.second < 10) "-0" else "-"
        // For example, month 3 and day 12 give -03-12 after the year. The year itself is never
        // padded, and months or days of 10 or more are added as they are.
        return ServiceLocator().hoseService.getOutPatientId(archiveId,year+createDate.second+(if (createDate.third >= 10) "-" else "-0")+
                createDate.third,programmeId,type)
    }
}

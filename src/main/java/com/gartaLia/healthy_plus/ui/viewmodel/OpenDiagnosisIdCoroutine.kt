/*
 * Looks up the diagnosis id for an archive, a type and a creation date, as a suspend
 * CoroutineScope block that returns a DiagnosisBean response while ignoring the scope argument.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.DiagnosisBean
import com.gartalia.baselibrary.base.BaseResponse

class OpenDiagnosisIdCoroutine(
    private val archiveId: String,
    private val type: Int,
    private val createDate: Triple<Int, Int, Int>
) :
    suspend CoroutineScope.() -> BaseResponse<DiagnosisBean> {

    override suspend fun invoke(
        scope: CoroutineScope
    ): BaseResponse<DiagnosisBean> {
        // A new ServiceLocator is built on each call, and the Triple is read as year, month, day,
        // so month 11 and day 5 give "-11-05" after the year.
        return ServiceLocator().hoseService
            .getOpenDiagnosisId(
                archiveId,
                type,
                // year-MM-dd, month and day padded to two digits
                createDate.run { "$first${if (second < 10) "-0" else "-"}$second${if (third < 10) "-0" else "-"}$third" })
    }
}

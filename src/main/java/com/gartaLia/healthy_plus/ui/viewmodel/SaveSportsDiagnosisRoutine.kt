/*
 * Submits a sports diagnosis record. The triple is formatted as a dashed date and sent first,
 * followed by the archive id, the seven text fields and the patient id, in the order the service
 * call takes them.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse

class SaveSportsDiagnosisRoutine(
    private val createDate: Triple<Int, Int, Int>,
    private val archiveId: String,
    private val duration: String,
    private val strength: String,
    private val modus: String,
    private val frequency: String,
    private val sportsTime: String,
    private val pulse: String,
    private val guideMeal: String,
    private val patientId: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // Date as year-MM-dd, month and day padded to two digits
        val year = createDate.first.toString() + if (createDate.second < 10) "-0" else "-"
        // Argument order must match the service method: everything after the date is a plain
        // String, so a swap would still compile. Month 10 and day 9 give -10-09.
        return ServiceLocator().hoseService.saveSportsDiagnosis(year+createDate.second+(if (createDate.third >= 10) "-" else "-0")+
                createDate.third,this.archiveId,this.duration,this.strength,this.modus,this.frequency,this.sportsTime,this.pulse,this.guideMeal,this.patientId)
    }
}

/*
 * Builds one suspending request that either creates or updates a user archive through the shared
 * service, shaped as a function of CoroutineScope so a coroutine runner can invoke it. All form
 * values are captured at construction. invoke picks one of four service calls from two tests, the
 * category text and whether an archive id is present, and returns the service response unchanged.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Every field is fixed at construction, so one instance always sends the same request.
 * conceptionMethod, lastPeriod, symptomId1, symptomId2, colorGrade, historyPre, historyPro and
 * duedate are sent only when category is "417".
 */
class AddUserArchivesCoroutine(
    private val category: String,
    private val archiveId: String?, //档案id
    private val realName: String,
    private val telephone: String,
    private val idCard: String,
    private val birthday: String,
    private val strengthId: Int,
    private val UHeight: Int,
    private val weight: Double,
    private val beforeBmi: Double,
    private val symptomId: Int,
    private val conceptionMethod: Int,
    private val lastPeriod: String,
    private val symptomId1: Int,
    private val symptomId2: Int,
    private val colorGrade: Int,
    private val historyPre: Int,
    private val historyPro: Int,
    private val duedate: String?,
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    // Category 417 sends the extra pregnancy fields; a missing archive id creates a new archive, otherwise it is updated
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // A new ServiceLocator is created on each invoke, and the scope argument is never used.
        val service = ServiceLocator().mService
        // The test is an exact string match, so "0417" takes the other branch even though it
        // converts to the same number. In both branches category.toInt() throws
        // NumberFormatException for non-numeric text.
        return if (category == "417") {
            // A null or empty archiveId leads to the add call. Otherwise archiveId is smart-cast
            // to a non-null String for the update call. Here weight goes to the weight parameter
            // and beforeWeight is sent as null.
            if (archiveId.isNullOrEmpty())
                service.addUserArchives(
                    category = category.toInt(),
                    realName = realName,
                    telephone = telephone,
                    idCard = idCard,
                    birthday = birthday,
                    strengthId = strengthId,
                    UHeight = UHeight,
                    weight = weight,
                    beforeWeight = null,
                    beforeBmi = beforeBmi,
                    symptomId = symptomId,
                    conceptionMethod = conceptionMethod,
                    lastPeriod = lastPeriod,
                    symptomId1 = symptomId1,
                    symptomId2 = symptomId2,
                    colorGrade = colorGrade,
                    historyPre = historyPre,
                    historyPro = historyPro,
                    duedate = duedate
                )
            else
                service.updateUserArchives(
                    archiveId = archiveId,
                    category = category.toInt(),
                    realName = realName,
                    telephone = telephone,
                    idCard = idCard,
                    birthday = birthday,
                    strengthId = strengthId,
                    UHeight = UHeight,
                    weight = weight,
                    beforeWeight = null,
                    beforeBmi = beforeBmi,
                    symptomId = symptomId,
                    conceptionMethod = conceptionMethod,
                    lastPeriod = lastPeriod,
                    symptomId1 = symptomId1,
                    symptomId2 = symptomId2,
                    colorGrade = colorGrade,
                    historyPre = historyPre,
                    historyPro = historyPro,
                    duedate = duedate
                )
        } else {
            // Same add-or-update choice, but weight is sent as beforeWeight with weight null, the
            // reverse of the "417" branch. The remaining category-specific fields are not passed.
            if (archiveId.isNullOrEmpty())
                service.addUserArchives(
                    category = category.toInt(),
                    realName = realName,
                    telephone = telephone,
                    idCard = idCard,
                    birthday = birthday,
                    strengthId = strengthId,
                    UHeight = UHeight,
                    weight = null,
                    beforeWeight = weight,
                    beforeBmi = beforeBmi,
                    symptomId = symptomId
                )
            else
                service.updateUserArchives(
                    archiveId = archiveId,
                    category = category.toInt(),
                    realName = realName,
                    telephone = telephone,
                    idCard = idCard,
                    birthday = birthday,
                    strengthId = strengthId,
                    UHeight = UHeight,
                    weight = null,
                    beforeWeight = weight,
                    beforeBmi = beforeBmi,
                    symptomId = symptomId
                )
        }

    }
}

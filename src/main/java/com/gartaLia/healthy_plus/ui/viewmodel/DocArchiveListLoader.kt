/*
 * Wraps one page request for a doctor's patient archive as a suspend function value. The
 * constructor fixes the page number and optional filters, and invoking it with a coroutine scope
 * passes them in order to the service call, which returns the paged patient list.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.PatientBean
import com.gartalia.baselibrary.base.BaseResponse

/**
 * The vals are set once and never change, so each invocation sends the same request. Null filters
 * are passed to the service as null.
 */
class DocArchiveListLoader(
    public final val pageNo: Int,
    public final val ageTime: Int?,
    public final val conceptionMethod: Int?,
    public final val diagnosisTime: Int?,
    public final val strengthId: Int?,
    public final val symptomId: Int?,
    public final val searchValue: String?,
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<PatientBean>> {

    // Loads one page of the doctor's archive list; the service's trailing parameters keep their defaults.
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<PatientBean>> =
        ServiceLocator().hoseService.getDocArchiveList(
            pageNo,
            ageTime,
            conceptionMethod,
            diagnosisTime,
            strengthId,
            symptomId,
            searchValue,
        )
}

package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.data.net.ApiClient
import kotlinx.coroutines.CoroutineScope

class DocArchiveListLoader(
    public final val pageNo: Int,
    public final val ageTime: Int?,
    public final val conceptionMethod: Int?,
    public final val diagnosisTime: Int?,
    public final val strengthId: Int?,
    public final val symptomId: Int?,
    public final val searchValue: String?,
) : suspend (CoroutineScope) -> Any? {

    // Loads one page of the doctor's archive list; the service's trailing parameters keep their defaults.
    override suspend operator fun invoke(scope: CoroutineScope): Any? =
        ApiClient().apiService().getDocArchiveList(
            pageNo,
            ageTime,
            conceptionMethod,
            diagnosisTime,
            strengthId,
            symptomId,
            searchValue,
        )
}

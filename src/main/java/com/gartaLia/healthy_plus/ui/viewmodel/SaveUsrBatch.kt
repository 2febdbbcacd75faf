/*
 * Saves the sport records for one date and page type by sending them as a JSON string along with
 * those two values.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class SaveUsrBatch(
    val dateStr: String,
    val pageType: Int,
    val sportRecords: ArrayList<*>
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val hisApi = ServiceLocator().hoseService
        val listString = Gson().toJson(sportRecords)
        // pageType and the JSON string are passed by name as pageType and sport, while dateStr is
        // passed by position.
        return hisApi.saveUsrBatch(dateStr, pageType = pageType, sport = listString)
    }
}

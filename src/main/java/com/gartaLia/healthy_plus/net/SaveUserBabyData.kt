/*
 * Forwards a map and five strings to hoseService.saveUserBabyData when invoked as a suspend
 * function, returning its response.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.google.gson.Gson
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class SaveUserBabyData(
    val map: HashMap<*, *>,
    val startDate: String,
    val text: String,
    val text1: String,
    val data: String,
    val endDate: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    /**
     * Gson turns the map into one JSON object and the brackets make it a one-element array: a map
     * holding a→1 is sent as [{"a":1}].
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().hoseService.saveUserBabyData(
            "[${Gson().toJson(map)}]",
            startDate,
            text,
            text1,
            data,
            endDate,
        )
}

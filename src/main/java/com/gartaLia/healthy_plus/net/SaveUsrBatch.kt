/*
 * Stores a date string and a list, and on invoke turns the list into a JSON string with Gson
 * before passing both to hoseService.saveUsrBatch.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.google.gson.Gson
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/*体动记录入库*/
class SaveUsrBatch(val dateStr: String, val sport: ArrayList<*>) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // An empty list still serializes, as [], so the call goes out either way.
        return ServiceLocator().hoseService.saveUsrBatch(dateStr, Gson().toJson(sport))
    }
}

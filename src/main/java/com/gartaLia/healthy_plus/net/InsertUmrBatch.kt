/*
 * Forwards a date string and a list to hoseService.insertUmrBatch when invoked as a suspend
 * function.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.google.gson.Gson
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class InsertUmrBatch(
    val dateStr: String,
    val foods: ArrayList<*>
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    /**
     * The list is sent as one Gson JSON array string, so an empty list becomes [].
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().hoseService.insertUmrBatch(
            dateStr,
            Gson().toJson(foods),
        )
}

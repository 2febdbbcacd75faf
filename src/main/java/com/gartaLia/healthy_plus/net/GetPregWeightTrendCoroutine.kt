/*
 * Requests the weight trend for one day, given as a year, month and day triple that is turned into
 * text before the single service call.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.google.gson.JsonObject
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetPregWeightTrendCoroutine(
    val date: Triple<Int, Int, Int>
) : suspend (CoroutineScope) -> BaseResponse<JsonObject?> {
    // Formats the date as yyyy-MM-dd with zero-padded month and day.
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<JsonObject?> {
        // The year is used as it is, while month 3 gives "-03" and day 12 gives "-12".
        return ServiceLocator().hoseService.getPregWeightTrend(
            date.first.toString() + (if (date.second < 10) "-0" else "-") + date.second + (if (date.third < 10) "-0" else "-") + date.third
        )
    }
}

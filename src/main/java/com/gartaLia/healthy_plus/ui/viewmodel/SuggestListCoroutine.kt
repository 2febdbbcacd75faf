/*
 * Fetches suggestion items for one archive on one day, as a suspend CoroutineScope block; the date
 * Triple from the constructor is turned into a compact string before the request goes out.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.SuggestItem
import com.gartalia.baselibrary.base.BaseResponse

class SuggestListCoroutine(
    private val archiveId: String,
    private val suggestDate: Triple<Int, Int, Int>
) :
    suspend CoroutineScope.() -> BaseResponse<ArrayList<SuggestItem>> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<SuggestItem>> {
        // Unlike the diagnosis requests, no dashes are used: month 3 and day 12 append "0312" to
        // the year, while month 11 and day 5 append "1105".
        return ServiceLocator().hoseService.suggestList(
            archiveId,
            // yearMMdd without separators, month and day padded to two digits
            suggestDate.let {
                "${it.first}${if (it.second < 10) "0${it.second}" else it.second}${if (it.third < 10) "0${it.third}" else it.third}"
            }
        )
    }
}

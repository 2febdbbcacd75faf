/*
 * Fetches, via suggestDateList, a list of date strings for one archive in a single service call,
 * run as a suspend function taking a CoroutineScope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse

class SuggestDateListRoutine(
    private val archiveId: String
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<String>> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<String>> {
        return ServiceLocator().hoseService.suggestDateList(archiveId)
    }
}

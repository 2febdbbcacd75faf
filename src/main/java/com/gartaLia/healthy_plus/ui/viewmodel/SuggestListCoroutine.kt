package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.data.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class SuggestListCoroutine(
    private val archiveId: String,
    private val suggestDate: Triple<Int, Int, Int>
) :
    suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().apiService().suggestList(
            archiveId,
            // yearMMdd without separators, month and day padded to two digits
            suggestDate.let {
                "${it.first}${if (it.second < 10) "0${it.second}" else it.second}${if (it.third < 10) "0${it.third}" else it.third}"
            }
        )
    }
}

/*
 * Suspend function object that runs a global search for one keyword and page, passing searchLabels
 * to the service unchanged and returning a possibly null result.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.SearchBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class SearchGlobalCoroutine(private val keyword:String, private val pageNo:Int, private val searchLabels:Int) : suspend (CoroutineScope) -> BaseResponse<SearchBean?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<SearchBean?> = ServiceLocator().mService.globalSearch(keyword, pageNo, searchLabels)
}

/*
 * Downloads the text at a URL and wraps it in a BaseResult, adapting the service's raw call to the
 * common response type.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseResult
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class JsonFetcher(val url: String) : suspend (CoroutineScope) -> BaseResponse<String?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<String?> {
        // The data is null when body() returns null.
        return BaseResult("", 200, ServiceLocator(false).hoseService.getJson(url)
                .execute().body()?.string()
        )
    }
}

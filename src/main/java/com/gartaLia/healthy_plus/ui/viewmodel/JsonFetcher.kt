package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseResult
import kotlinx.coroutines.CoroutineScope

class JsonFetcher(private val url: String) : suspend (CoroutineScope) -> BaseResult<String?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResult<String?> {
        val basicApiService = ServiceLocator(false).hoseService
        // Blocking request; the body text is wrapped as a successful result
        val response = basicApiService.getJson(url).execute()
        val string = response.body()?.string()
        // an error status (not found, server error) is handed on as the failure it is
        if (!response.isSuccessful) return BaseResult(response.message(), response.code(), null)
        // Any 2xx status, such as 204, is reported as 200 with an empty message; a missing body
        // gives null data.
        return BaseResult("", 200, string)
    }
}

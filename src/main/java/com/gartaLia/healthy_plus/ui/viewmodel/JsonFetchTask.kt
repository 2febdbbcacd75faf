/*
 * Downloads the body at a URL as text and wraps it in a BaseResult, so callers get the same
 * BaseResponse shape as the other tasks.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.entity.BaseResult
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope

import okhttp3.ResponseBody

import retrofit2.Response
import com.gartalia.baselibrary.base.BaseResponse

class JsonFetchTask(val url: String) : suspend (CoroutineScope) -> BaseResponse<String?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<String?> {
        // ServiceLocator(false) supplies hoseService, and execute() runs the Retrofit Call on the
        // current thread.
        val call = ServiceLocator(false).hoseService.getJson(url)
        val response: Response<ResponseBody> = call.execute()
        // On a non-2xx status, the HTTP message and code are returned with null data.
        if (!response.isSuccessful) return BaseResult(response.message(), response.code(), null)
        // Any 2xx status is reported as 200, and data is null when the body is null.
        return BaseResult("", 200, response.body()?.string())
    }
}

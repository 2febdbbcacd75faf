package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.entity.BaseResult
import common.network.http.client.RetrofitClient
import kotlinx.coroutines.CoroutineScope

import okhttp3.ResponseBody

import retrofit2.Response

class JsonFetchTask(val url: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val call = RetrofitClient(false).rawApiService().getJson(url)
        val response: Response<ResponseBody> = call.execute()
        return BaseResult("", 200, response.body()?.string())
    }
}

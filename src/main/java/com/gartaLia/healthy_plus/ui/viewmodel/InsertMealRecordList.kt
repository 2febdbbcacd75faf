package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.net.ApiClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

class InsertMealRecordList(
    val umrList: ArrayList<*>
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val hisApi = ApiClient().hisApi()
        val listString = Gson().toJson(umrList)
        return hisApi.insertMealRecordList(listString)
    }
}

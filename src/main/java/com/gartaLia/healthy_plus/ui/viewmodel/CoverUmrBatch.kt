package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.net.ApiClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

class CoverUmrBatch(
    val dateStr: String,
    val foodMeals: Int,
    val key2: Int,
    val foods: ArrayList<*>
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val hisApi = ApiClient().hisApi()
        val listString = Gson().toJson(foods)
        return hisApi.coverUmrBatch(dateStr, foodMeals, key2, listString)
    }
}

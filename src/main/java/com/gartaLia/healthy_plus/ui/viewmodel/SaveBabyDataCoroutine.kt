package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.data.network.ApiClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

class SaveBabyDataCoroutine(
    private val height: String,
    private val weight: String,
    private val days: Int,
    private val key3: Long
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Height and weight are sent as a JSON array holding a single object
        val list = ArrayList<HashMap<String, Double>>()
        val map = HashMap<String, Double>()
        map["bHeight"] = height.toDouble()
        map["bWeight"] = weight.toDouble()
        list.add(map)
        return ApiClient().create().saveUserBabyData(Gson().toJson(list), days, key3)
    }
}

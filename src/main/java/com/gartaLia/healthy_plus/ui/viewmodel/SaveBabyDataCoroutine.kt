/*
 * Saves a baby's height and weight, given as text, plus a day count and key3, through one service
 * call run from a coroutine.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class SaveBabyDataCoroutine(
    private val height: String,
    private val weight: String,
    private val days: Int,
    private val key3: Long
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // Height and weight are sent as a JSON array holding a single object
        val list = ArrayList<HashMap<String, Double>>()
        val map = HashMap<String, Double>()
        map["bHeight"] = height.toDouble()
        map["bWeight"] = weight.toDouble()
        list.add(map)
        // With height "75.5" and weight "9.8", the body is a one-element array holding bHeight
        // 75.5 and bWeight 9.8.
        return ServiceLocator().hoseService.saveUserBabyData(Gson().toJson(list), days = days, key3 = key3)
    }
}

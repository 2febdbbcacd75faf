package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.net.api.ApiFactory
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

class AddUserRecipePlan(
    private val foodMeals: String,
    private val date: String,
    private val list: ArrayList<*>
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiFactory().create().addUserrecipePlan(foodMeals, date, Gson().toJson(list))
}

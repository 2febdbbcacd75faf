package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.net.api.ApiFactory
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

class CoverUserRecipePlan(
    private val foodMeals: Int,
    private val planDate: String,
    private val recipePlans: ArrayList<*>
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiFactory().create().coverUserRecipePlan(foodMeals, planDate, Gson().toJson(recipePlans))
}

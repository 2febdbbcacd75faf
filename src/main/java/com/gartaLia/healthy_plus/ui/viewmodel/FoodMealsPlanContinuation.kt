package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.api.ApiClient
import kotlinx.coroutines.CoroutineScope

class FoodMealsPlanContinuation(
   private val date : Triple<Int,Int,Int>
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope):Any?{
        return (ApiClient().create().foodMealsUserRecipePlan(date.first.toString()+"-"+date.second.toString()+"-"+date.third.toString()))
    }
}

/*
 * Requests the meal plan for one date held as a Triple and returns the response from
 * cmsService.foodMealsUserRecipePlan.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.CurrentMealPlan
import com.gartalia.baselibrary.base.BaseResponse

class FoodMealsPlanContinuation(
   private val date : Triple<Int,Int,Int>
) : suspend (CoroutineScope) -> BaseResponse<CurrentMealPlan> {

    override suspend fun invoke(scope: CoroutineScope):BaseResponse<CurrentMealPlan>{
        // Joins first, second and third with hyphens and no zero padding, so Triple(1, 2, 3) is
        // sent as "1-2-3".
        return (ServiceLocator().cmsService.foodMealsUserRecipePlan(date.first.toString()+"-"+date.second.toString()+"-"+date.third.toString()))
    }
}

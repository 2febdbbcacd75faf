/*
 * Packages a single cmsService.coverUserRecipePlan call as a suspend function object; unlike
 * AddUserRecipePlan, the meal value is an Int here.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class CoverUserRecipePlan(
    private val foodMeals: Int,
    private val planDate: String,
    private val recipePlans: ArrayList<*>
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    /**
     * recipePlans is turned into JSON text when invoke runs, so any changes made to the list
     * before that call are included in what is sent.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().cmsService.coverUserRecipePlan(foodMeals, planDate, Gson().toJson(recipePlans))
}

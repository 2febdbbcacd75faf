/*
 * Packages a single cmsService.addUserrecipePlan call as a suspend function object that is invoked
 * with a CoroutineScope and returns the service's BaseResponse.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class AddUserRecipePlan(
    private val foodMeals: String,
    private val date: String,
    private val list: ArrayList<*>
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    /**
     * The list is serialized to a JSON string with a new Gson instance on each call, so its
     * elements must be serializable by Gson.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().cmsService.addUserrecipePlan(foodMeals, date, Gson().toJson(list))
}

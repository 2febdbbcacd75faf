package com.gartaLia.healthy_plus.ui.viewmodel

import app.data.remote.api.ApiClient
import com.gartaLia.healthy_plus.net.entity.MealRecordBean
import kotlinx.coroutines.CoroutineScope

class DeleteUserMealrecordCoroutine(
    private val mealRecordBean: MealRecordBean
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val api = ApiClient().service()
        return api.deleteUserMealrecord(mealRecordBean.recordId)
    }
}

/*
 * Packages deletion of one meal record as a suspend function value. Only the bean's recordId is
 * sent, and the service's BaseResponse comes back unchanged with an untyped payload.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.MealRecordBean
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class DeleteUserMealrecordCoroutine(
    private val mealRecordBean: MealRecordBean
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val api = ServiceLocator().hoseService
        return api.deleteUserMealrecord(mealRecordBean.recordId)
    }
}

/*
 * When invoked, asks hoseService rather than mService for the record of dateStr and userId. The
 * response may carry a null record, and the scope is not used.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.MealRecord
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/** 某天的膳食记录 */
class GetMealRecord(private val dateStr: String, private val userId: String) : suspend (CoroutineScope) -> BaseResponse<MealRecord?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<MealRecord?> =
        ServiceLocator().hoseService.getMealRecord(dateStr, userId)
}

/*
 * Calls the cms service's planDateList with no arguments and returns a list of date strings;
 * invoke ignores its coroutine scope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

//获取有运动计划的日期列表
class PlanDateList : suspend (CoroutineScope) -> BaseResponse<List<String>> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<List<String>> {
        return ServiceLocator().cmsService.planDateList()
    }
}

/*
 * Keeps an archiveId and, when invoked as a suspend function of a CoroutineScope, asks getFoodPlan
 * for that archive's ProgrammeBean, returning the response as is.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.ProgrammeBean
import com.gartalia.baselibrary.base.BaseResponse

class FoodPlanTask(val archiveId: String) : suspend (CoroutineScope) -> BaseResponse<ProgrammeBean> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ProgrammeBean> {
        val serviceApi = ServiceLocator().mService
        // archiveId goes out as given, with no check for blank text.
        return serviceApi.getFoodPlan(archiveId)
    }
}

/*
 * Requests the last pregnancy record, packaged as a suspend function of a coroutine scope; it
 * takes no input and ignores the scope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.PregnancyFilesBean
import com.gartalia.baselibrary.base.BaseResponse

class LastPregnancyFetcher : suspend (CoroutineScope) -> BaseResponse<PregnancyFilesBean> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<PregnancyFilesBean> {
        val pregService = ServiceLocator().hoseService
        // A new ServiceLocator is built on each invoke, as in the other classes here.
        return pregService.returnLastPreg()
    }
}

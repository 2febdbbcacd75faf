/*
 * Fetches the archive history as a list of PregnancyFilesBean items, as a suspending function of a
 * CoroutineScope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.PregnancyFilesBean
import com.gartalia.baselibrary.base.BaseResponse

class GetArchiveHistoryCoroutine : suspend (CoroutineScope) -> BaseResponse<ArrayList<PregnancyFilesBean>> {
    /**
     * The scope argument is ignored, and the call takes no parameters.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<PregnancyFilesBean>> =
        ServiceLocator().mService.getArchiveHistoryList()
}

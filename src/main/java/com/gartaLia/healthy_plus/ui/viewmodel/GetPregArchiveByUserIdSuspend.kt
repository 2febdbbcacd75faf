/*
 * Packages a fetch of pregnancy archive records as a suspend function of a coroutine scope,
 * holding no state and passing no arguments, with a list result.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.PregnancyFilesBean
import com.gartalia.baselibrary.base.BaseResponse

class GetPregArchiveByUserIdSuspend : suspend (CoroutineScope) -> BaseResponse<List<PregnancyFilesBean>> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<List<PregnancyFilesBean>> {
        return ServiceLocator().mService
            .getPregArchiveByUserId()
    }
}

/*
 * Loads the sports diagnosis home data with no arguments; each invoke of this suspend function
 * makes one service call on a new ServiceLocator.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.SportDiagnosisBean
import com.gartalia.baselibrary.base.BaseResponse

class GetSportsDiagnosisHomeRoutine : suspend (CoroutineScope) -> BaseResponse<SportDiagnosisBean> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<SportDiagnosisBean> {
        return ServiceLocator().hoseService.getSportsDiagnosisHome()
    }
}

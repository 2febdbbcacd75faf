package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import network.base.http.api.ApiClient

class GetSportsDiagnosisHomeRoutine : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().service().getSportsDiagnosisHome()
    }
}

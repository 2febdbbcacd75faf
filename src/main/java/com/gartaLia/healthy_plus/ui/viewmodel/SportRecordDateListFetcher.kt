/*
 * Requests a list of date strings of sport records for one type, as a suspend function of a
 * coroutine scope that ignores the scope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class SportRecordDateListFetcher(private val type: Int) : suspend (CoroutineScope) -> BaseResponse<List<String>> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<List<String>> {
        val apiService = ServiceLocator().hoseService
        return apiService.sportRecordDateList(type)
    }
}

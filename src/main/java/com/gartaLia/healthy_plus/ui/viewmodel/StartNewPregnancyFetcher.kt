package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class StartNewPregnancyFetcher(
    private val key1: Int,
    private val weight: String,
    private val lastPeriod: String,
    private val duedate: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    /**
     * Starts a new pregnancy record from an int, a weight and two date strings, as a suspend
     * function of a coroutine scope that ignores the scope.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val pregService = ServiceLocator().hoseService
        // Text such as "65.5" becomes 65.5, while empty or non-numeric text throws
        // NumberFormatException here, before any request is sent.
        val weightFloat = weight.toDouble()
        return pregService.startNewPreg(key1, weightFloat, lastPeriod, duedate)
    }
}

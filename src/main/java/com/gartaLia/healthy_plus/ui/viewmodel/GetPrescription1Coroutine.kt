package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.data.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class GetPrescription1Coroutine(
    private val dateStr: String,
    private val userId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiClient().create().getPrescription1(dateStr, userId)
}

package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import network.base.http.api.ApiClient

class DetailMaskRoutine(
    private val maskType: Int,
    private val forId: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().service().detailMask(maskType, forId)
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import common.network.http.client.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class SaveOrUpdateMaskTask(
    val isOpen: Int,
    val maskType: Int,
    val msgType: Int?,
    val forId: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val goodBody = RetrofitClient().apiService()
        return goodBody.saveOrUpdateMask(
            isOpen,
            maskType,
            msgType,
            forId
        )
    }
}

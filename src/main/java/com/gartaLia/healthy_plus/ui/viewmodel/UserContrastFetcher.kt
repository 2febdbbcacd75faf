package com.gartaLia.healthy_plus.ui.viewmodel

import base.app.core.net.ApiClient
import kotlinx.coroutines.CoroutineScope

class UserContrastFetcher(private val type: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val serviceInstance = ApiClient().hisApi()
        return serviceInstance.userContrast(type)
    }
}

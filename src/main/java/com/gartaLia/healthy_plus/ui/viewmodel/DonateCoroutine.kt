package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import lib.common.base.net.ApiClient

class DonateCoroutine(
    private val amount: Int,
    private val otherUserName: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiClient().getApiService().donate(amount, otherUserName)
}

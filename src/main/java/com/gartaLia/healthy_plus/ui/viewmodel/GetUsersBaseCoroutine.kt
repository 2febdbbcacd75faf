package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.entity.BaseResult
import kotlinx.coroutines.CoroutineScope
import lib.common.base.net.ApiClient

class GetUsersBaseCoroutine(
    private val isDoc: Boolean,
    private val userName: String
) : suspend (CoroutineScope) -> BaseResult {
    // Doctors and ordinary users are looked up through different endpoints
    override suspend fun invoke(scope: CoroutineScope): BaseResult {

        return if (isDoc) {
            ApiClient().getApiService().getDocsBaseByUserName(userName)
        } else {
            ApiClient().getApiService().getUsersBaseByUserName(userName)
        }
    }
}

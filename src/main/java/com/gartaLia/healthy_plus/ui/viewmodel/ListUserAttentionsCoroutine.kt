package com.gartaLia.healthy_plus.ui.viewmodel

import common.network.http.api.ApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * 获取用户关注列表
 * @param userId 用户ID
 */
class ListUserAttentionsCoroutine(private val userId: String) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val a = ApiClient().service()
        return a.listUserAttentions(userId)
    }
}

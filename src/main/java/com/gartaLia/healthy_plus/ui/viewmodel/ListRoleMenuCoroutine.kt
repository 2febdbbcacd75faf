package com.gartaLia.healthy_plus.ui.viewmodel

import common.network.http.api.ApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * 获取首页目录
 */
class ListRoleMenuCoroutine : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val a = ApiClient().service()
        return a.listRoleMenu()
    }
}

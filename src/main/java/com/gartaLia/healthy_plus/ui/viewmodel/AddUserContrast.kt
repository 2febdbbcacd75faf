package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.net.ApiClient
import com.gartaLia.healthy_plus.net.entity.ContrastBean
import kotlinx.coroutines.CoroutineScope

class AddUserContrast(
    val key1: Int,
    val contrastBean: ContrastBean
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val hisApi = ApiClient().hisApi()
        return hisApi.addUserContrast(key1, contrastBean.contrastId, contrastBean.cWeight)
    }
}

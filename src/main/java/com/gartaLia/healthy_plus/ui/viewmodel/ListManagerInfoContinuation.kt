package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.App
import kotlinx.coroutines.CoroutineScope
import lib.common.base.net.RetrofitClient

class ListManagerInfoContinuation : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        RetrofitClient().getService().listManagerInfo(App.getUser()?.userId.toString())
}

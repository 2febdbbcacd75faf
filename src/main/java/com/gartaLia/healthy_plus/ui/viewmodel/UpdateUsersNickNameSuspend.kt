package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.App
import common.app.core.net.NetworkClient
import kotlinx.coroutines.CoroutineScope

class UpdateUsersNickNameSuspend(
    private val nickName: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return NetworkClient().getService()
            .updateUsersNickName(App.getUserBean()?.userId.toString(),nickName)
    }
}

/*
 * Packages a nickname change as a suspend function of a coroutine scope, reading the user id from
 * App.currentUser when invoked, not when constructed.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.App
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class UpdateUsersNickNameSuspend(
    private val nickName: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        return ServiceLocator().mService
            .updateUsersNickName(App.currentUser.userId.toString(),nickName)
    }
}

/*
 * Sends a nickname change as a suspending function of CoroutineScope. The user id is read from
 * App.currentUser when invoke runs, not when the instance is built, and is converted to text.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.App
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class UpdateUsersNickNameCoroutine(
    private val nickName: String,
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val service = ServiceLocator().mService
        return service.updateUsersNickName(App.currentUser?.userId.toString(), nickName)
    }
}

/*
 * Suspend function object that requests the sign-in list from the service and returns the wrapped
 * response as it comes.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.SignList
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetSignInListCoroutine : suspend (CoroutineScope) -> BaseResponse<SignList> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<SignList> = ServiceLocator().mService.signInList()
}

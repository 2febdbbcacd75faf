package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

// Request block that checks whether the user has signed in.
class IsSignInCoroutine : suspend (CoroutineScope) -> BaseResponse<Boolean> {
    /**
     * It holds no state, so one instance can be invoked any number of times.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Boolean> {
        return ServiceLocator().mService.isSignIn()
    }
}

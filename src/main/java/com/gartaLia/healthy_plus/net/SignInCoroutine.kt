/*
 * Suspend function object that performs the sign-in call and returns the wrapped response, whose
 * body is untyped.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class SignInCoroutine : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> = ServiceLocator().mService.signIn()
}

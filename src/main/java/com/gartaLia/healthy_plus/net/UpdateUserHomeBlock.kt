/*
 * A suspend function object that sends isLocked and moduleId to updateUserHome and returns the
 * untyped response, ignoring the scope.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class UpdateUserHomeBlock(private val isLocked: Int, private val moduleId: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().mService.updateUserHome(isLocked, moduleId)
}

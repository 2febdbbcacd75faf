/*
 * Wraps the user-organisations service call for one user id as a suspending CoroutineScope block.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.Department
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the organisations of a user.
 */
class GetUserOrgsCoroutine(private val userId:String) : suspend CoroutineScope.() -> BaseResponse<ArrayList<Department>?> {
    /**
     * The list inside the response is nullable, so callers must check it before iterating.
     */
    override suspend fun invoke(scope: CoroutineScope):BaseResponse<ArrayList<Department>?> = ServiceLocator().mService.getUserOrgs(userId)
}

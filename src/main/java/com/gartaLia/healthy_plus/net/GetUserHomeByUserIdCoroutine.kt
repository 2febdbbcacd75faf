/*
 * Wraps the getUserHomeByUserId request as a suspend function of a CoroutineScope, yielding a list
 * of Module entries.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.Module
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetUserHomeByUserIdCoroutine(
    private val sysRoles: Int
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<Module>> {
    /**
     * sysRoles is the only argument sent, and the list comes back as the service returns it.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<Module>> =
        ServiceLocator().mService.getUserHomeByUserId(sysRoles)
}

/*
 * A suspend function object that loads the base profile for username. It calls
 * getDocsBaseByUserName when isDoc is true and getUsersBaseByUserName otherwise; both return a
 * UserBean response.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class SwitchUserRoleCoroutine(private val isDoc: Boolean, private val username: String) : suspend (CoroutineScope) -> BaseResponse<UserBean> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<UserBean> =
        if (isDoc) ServiceLocator().mService.getDocsBaseByUserName(username) else ServiceLocator().mService.getUsersBaseByUserName(username)
}

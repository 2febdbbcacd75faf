/*
 * Loads a UserBean by user name as a suspending function of a CoroutineScope, with a flag set at
 * construction choosing which lookup runs.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator

class GetUsersBaseCoroutine(
    private val isDoc: Boolean,
    private val userName: String
) : suspend (CoroutineScope) -> BaseResponse<UserBean> {
    // Doctors and ordinary users are looked up through different endpoints
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<UserBean> {

        // isDoc alone picks the endpoint, and userName goes to either one unchanged. Each branch
        // calls ServiceLocator() again.
        return if (isDoc) {
            ServiceLocator().mService.getDocsBaseByUserName(userName)
        } else {
            ServiceLocator().mService.getUsersBaseByUserName(userName)
        }
    }
}

/*
 * Packages a fetch of one user's base details as a suspend function of a coroutine scope, with a
 * result typed to carry a UserBean.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartalia.baselibrary.base.BaseResponse

class DetailUsersBaseSuspend(
    private val userId: String
) : suspend (CoroutineScope) -> BaseResponse<UserBean> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<UserBean> {
        return ServiceLocator().mService
            .detailUsersBase(userId)
    }
}

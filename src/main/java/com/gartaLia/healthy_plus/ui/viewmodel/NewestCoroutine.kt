/*
 * Fetches the newest data as a parameterless suspend CoroutineScope block; invoke ignores its
 * scope and returns the response from a new ServiceLocator's hoseService.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.NewestBean
import com.gartalia.baselibrary.base.BaseResponse

class NewestCoroutine :
    suspend CoroutineScope.() -> BaseResponse<NewestBean> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<NewestBean> {
        return ServiceLocator().hoseService.newest()
    }
}

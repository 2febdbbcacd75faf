/*
 * Requests contrast data for one type, packaged as a suspend function of a coroutine scope; the
 * scope is not used.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.ContrastBean
import com.gartalia.baselibrary.base.BaseResponse

class UserContrastFetcher(private val type: Int) : suspend (CoroutineScope) -> BaseResponse<ContrastBean> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ContrastBean> {
        val serviceInstance = ServiceLocator().hoseService
        // type is passed through unchanged, so its allowed values are decided by the service.
        return serviceInstance.userContrast(type)
    }
}

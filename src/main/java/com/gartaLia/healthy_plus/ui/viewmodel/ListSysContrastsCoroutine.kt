/*
 * Packages a request for the ContrastBean list as a suspend function value. The pregType fixed at
 * construction is the only argument forwarded, and the typed response is returned as is.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.ContrastBean
import com.gartalia.baselibrary.base.BaseResponse

class ListSysContrastsCoroutine(
    private val pregType: Int
) : suspend (CoroutineScope) -> BaseResponse<List<ContrastBean>> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<List<ContrastBean>> {
        val api = ServiceLocator().hoseService
        return api.listSysContrasts(pregType)
    }
}

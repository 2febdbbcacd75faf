/*
 * Sends one add-contrast request for key1, taking only the contrast id and cWeight from the bean
 * and returning the service response.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.ContrastBean
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class AddUserContrast(
    val key1: Int,
    val contrastBean: ContrastBean
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val hisApi = ServiceLocator().hoseService
        // Named arguments tie each value to its parameter by name rather than by position.
        return hisApi.addUserContrast(key1 = key1, contrastId = contrastBean.contrastId, cWeight = contrastBean.cWeight)
    }
}

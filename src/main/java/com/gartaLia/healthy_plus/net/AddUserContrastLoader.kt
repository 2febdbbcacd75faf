/*
 * Posts a contrast bean's id and weight through the service, packaged as a suspend function object
 * that callers invoke with a coroutine scope.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.ContrastBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class AddUserContrastLoader(val contrastBean: ContrastBean) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        return ServiceLocator().hoseService.addUserContrast(
            contrastBean.contrastId, contrastBean.cWeight
        )
    }
}

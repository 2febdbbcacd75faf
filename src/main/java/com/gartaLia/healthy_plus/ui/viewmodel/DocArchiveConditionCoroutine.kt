/*
 * Requests the doc archive condition with no arguments, as a suspend CoroutineScope block whose
 * invoke ignores its scope and returns the BaseResponse from a freshly built ServiceLocator.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.net.entity.DocArchiveCondition
import com.gartalia.baselibrary.base.BaseResponse

class DocArchiveConditionCoroutine :
    suspend CoroutineScope.() -> BaseResponse<DocArchiveCondition> {

    override suspend fun invoke(
        scope: CoroutineScope
    ): BaseResponse<DocArchiveCondition> {
        return ServiceLocator().hoseService.getDocArchiveCondition()
    }
}

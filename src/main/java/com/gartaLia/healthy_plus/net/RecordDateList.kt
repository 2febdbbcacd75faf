/*
 * Wraps the argument-free hoseService.recordDateList call as a suspend function object whose
 * response carries a nullable list of strings.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class RecordDateList : suspend (CoroutineScope) -> BaseResponse<ArrayList<String>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<String>?> {
        return ServiceLocator().hoseService.recordDateList()
    }
}

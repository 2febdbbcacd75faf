/*
 * Exposes the hoseService record-list query as a suspend function object over a CoroutineScope; it
 * takes no arguments and its result list may be null.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.CheckBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class QueryRecordList : suspend (CoroutineScope) -> BaseResponse<ArrayList<CheckBean>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<CheckBean>?> {
        return ServiceLocator().hoseService.queryRecordList()
    }
}

/*
 * Loads the ChatRecordBean list for queryId as a suspend function value; invoking it asks
 * MService.listFriend and passes back that response unchanged, ignoring the scope argument.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.MService
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.ChatRecordBean
import com.gartalia.baselibrary.base.BaseResponse

class ListFriendContinuation(
    val queryId: String
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<ChatRecordBean>> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<ChatRecordBean>> {
        val apiService: MService = ServiceLocator().mService
        return apiService.listFriend(queryId)
    }
}

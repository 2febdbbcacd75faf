/*
 * Loads the friend list for one query id as a reusable suspend callable.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.Friend
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class ListFriend(
    private val queryId : String
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<Friend>> {
    /**
     * Each invoke calls getFriends again, and the list comes back inside the service's response
     * wrapper.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<Friend>> = ServiceLocator().mService
        .getFriends(queryId = queryId)
}

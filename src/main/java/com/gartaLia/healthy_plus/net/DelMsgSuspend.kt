/*
 * Deletes one message by posting a one-element JSON array through the service; the scope argument
 * is unused and the response is returned as received.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.google.gson.Gson
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class DelMsgSuspend(
    private val msg: BaseMsg
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val map = HashMap<String, Any?>()
        map.apply {
            // 2 when the message was sent by the current user, otherwise 1
            this["delType"] = if (msg.fromId == App.currentUser?.userId) 2 else 1
            this["msgId"] = msg.id
        }
        // Wrapping the map in a list makes the body a JSON array, e.g.
        // [{"delType":1,"msgId":...}], not a bare object.
        val list = ArrayList<HashMap<String, Any?>>()
        list.add(map)
        val service = ServiceLocator().mService
        val json = Gson().toJson(list)
        return service.postJson(json)
    }
}

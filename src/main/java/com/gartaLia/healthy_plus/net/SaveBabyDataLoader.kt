/*
 * Saves baby data by serializing a map with Gson and sending it, with the user id, baby id and
 * content, through the service on invocation.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.google.gson.Gson
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

class SaveBabyDataLoader(
    val map: HashMap<*, *>,
    val userId: String,
    val babyId: String,
    val content: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    /**
     * For example, a map holding a=1 is sent as [{"a":1}].
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // The map is sent as a one-element JSON array
        return ServiceLocator().hoseService.saveBabyData(
            "[" + Gson().toJson(
                map
            ) + "]", userId, babyId, content
        )
    }
}

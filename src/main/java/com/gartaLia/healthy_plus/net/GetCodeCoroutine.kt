/*
 * Wraps the getCode request for one phone string as a suspend function of a CoroutineScope,
 * returning the service's JSONObject response.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class GetCodeCoroutine(
    private val sendPhones: String
) : suspend (CoroutineScope) -> BaseResponse<JSONObject> {
    /**
     * A fresh ServiceLocator is built per invoke, so each invocation makes its own getCode call.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<JSONObject> =
        ServiceLocator().mService.getCode(sendPhones)
}

/*
 * Requests a verification code for one phone string as a suspend function value and returns
 * MService.getCode's JSONObject response as is; the CoroutineScope argument is ignored.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.MService
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse
import org.json.JSONObject

class GetCodeContinuation(
    val sendPhones: String
) : suspend (CoroutineScope) -> BaseResponse<JSONObject> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<JSONObject> {
        val apiService: MService = ServiceLocator().mService
        return apiService.getCode(sendPhones)
    }
}

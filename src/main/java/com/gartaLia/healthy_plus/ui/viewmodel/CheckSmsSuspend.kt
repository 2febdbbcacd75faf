/*
 * Packages an SMS code check as a suspend function of a coroutine scope, returning the service's
 * response for the stored phones and code.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class CheckSmsSuspend(
    private val sendPhones: String,
    private val code:String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        return ServiceLocator().mService
            .checkSMS(sendPhones,code)
    }
}

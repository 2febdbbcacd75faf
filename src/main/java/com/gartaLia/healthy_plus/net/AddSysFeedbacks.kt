/*
 * Submits user feedback as a suspend callable that a coroutine runner invokes with its scope.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class AddSysFeedbacks(
    private val contents : String,
    private val contactInfo : String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    /**
     * A new ServiceLocator is built on each call, and both constructor strings are forwarded
     * unchanged.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<Any?> = ServiceLocator().mService
        .submitFeedback(
            contents = contents,
            contactInfo = contactInfo
        )
}

/*
 * Wraps one call to the hose service's addSportComments as a suspending function of a coroutine
 * scope, so a caller can run it as a request block; the scope itself is never used.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class AddSportComments(
    private val context: String,
    private val forId: String,
    private val perentId: String,
    private val answeredId: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    // the fifth service parameter is left at its default
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().hoseService
            .addSportComments(context, forId, perentId, answeredId)
}

/*
 * A suspend function object that looks up the sport suggestion for an outpatient id through
 * mService. The response may hold no suggestion, and the scope argument is ignored.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.SportSuggest
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class SportSuggestBlock(private val outpatientId: String) : suspend (CoroutineScope) -> BaseResponse<SportSuggest?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<SportSuggest?> =
        ServiceLocator().mService.getSportSuggestById(outpatientId)
}

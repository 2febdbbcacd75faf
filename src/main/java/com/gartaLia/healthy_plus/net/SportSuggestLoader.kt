/*
 * Fetches the sport suggestion for one date string and user as a suspend function with a
 * CoroutineScope receiver, with both values fixed at construction.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.SportSuggest
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/** 运动建议 */
class SportSuggestLoader(private val dateStr: String, private val userId: String) :
    suspend CoroutineScope.() -> BaseResponse<SportSuggest?> {
    /**
     * It has the same shape as the prescription request, and dateStr is forwarded without parsing.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<SportSuggest?> =
        ServiceLocator().hoseService.getSportSuggest(dateStr, userId)
}

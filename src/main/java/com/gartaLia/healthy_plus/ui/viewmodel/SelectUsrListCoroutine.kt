/*
 * Packages a SportRecordBackBean query as a suspend function value. Its nullable constructor
 * values are forwarded without checks, and the response payload is nullable.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.SportRecordBackBean
import com.gartalia.baselibrary.base.BaseResponse

class SelectUsrListCoroutine(
    private val key2: Int?,
    private val dateStr: String?,
    private val userId: String?
) : suspend (CoroutineScope) -> BaseResponse<SportRecordBackBean?> {

    /**
     * Arguments are passed by name, so each value reaches its matching service parameter whatever
     * order those parameters are declared in.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<SportRecordBackBean?> {
        val api = ServiceLocator().hoseService
        // dateStr is passed for both date arguments
        return api.selectUsrList(key2 = key2, startDate = dateStr, endDate = dateStr, userId = userId)
    }
}

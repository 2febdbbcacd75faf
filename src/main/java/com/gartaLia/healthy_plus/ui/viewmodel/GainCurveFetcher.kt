/*
 * Fetches curve data for one type value, archive and user, packaged as a suspend function of a
 * coroutine scope; the scope is not used.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.CurveData
import com.gartalia.baselibrary.base.BaseResponse

class GainCurveFetcher(
    private val typeValue: String,
    private val archiveId: String,
    private val userId: String
) : suspend (CoroutineScope) -> BaseResponse<CurveData> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<CurveData> {
        val apiService = ServiceLocator().hoseService
        // All three strings go through unchanged and are not checked here, so empty or malformed
        // ids reach the service as given.
        return apiService.getGainCurve(typeValue, archiveId, userId)
    }
}

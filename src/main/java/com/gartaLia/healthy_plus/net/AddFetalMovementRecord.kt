/*
 * Bundles one fetal movement record's four values as a suspend function object; invoking it builds
 * a ServiceLocator and passes them unchanged to hoseService.addFetalMovementRecord, returning that
 * response.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class AddFetalMovementRecord(
    val actualClick: Int,
    val fetalMovementCount: Int,
    val startTime: String,
    val endTime: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().hoseService.addFetalMovementRecord(
            actualClick,
            fetalMovementCount,
            startTime,
            endTime,
        )
}

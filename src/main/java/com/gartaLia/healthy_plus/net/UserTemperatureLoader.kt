/*
 * Fetches one page of user temperature records between a begin and an end time by forwarding the
 * three values to the service on invocation.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BACKBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class UserTemperatureLoader(
    val beginTime: String,
    val endTime: String,
    val pageNo: Int?
) : suspend (CoroutineScope) -> BaseResponse<BACKBean?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BACKBean?> {
        return ServiceLocator().hoseService.getUserTemperatures(beginTime, endTime, pageNo)
    }
}

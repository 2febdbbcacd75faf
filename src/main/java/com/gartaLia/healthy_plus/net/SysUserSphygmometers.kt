/*
 * Forwards a begin time, an end time and a page number to hoseService.sysUserSphygmometers when
 * invoked as a suspend function, returning a response with a nullable BACKBloodPressureBean body.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BACKBloodPressureBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class SysUserSphygmometers(
    val beginTime: String,
    val endTime: String,
    val pageNo: Int?
) : suspend (CoroutineScope) -> BaseResponse<BACKBloodPressureBean?> {

    /**
     * A null pageNo is passed on as null.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BACKBloodPressureBean?> =
        ServiceLocator().hoseService.sysUserSphygmometers(
            beginTime,
            endTime,
            pageNo,
        )
}

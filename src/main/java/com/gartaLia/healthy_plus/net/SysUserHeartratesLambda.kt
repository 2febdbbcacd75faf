/*
 * Wraps a paged query of the user's heart rate records between beginTime and endTime in a suspend
 * function object.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BACKheartratesBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 获取用户心率列表数据
 */
class SysUserHeartratesLambda(
    val beginTime: String?,
    val endTime: String?,
    val pageNo: Int?
) : suspend (CoroutineScope) -> BaseResponse<BACKheartratesBean?> {
    /**
     * pageNo and both time bounds go to the service as given, nulls included.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BACKheartratesBean?> =
        ServiceLocator().hoseService.sysUserHeartrates(beginTime, endTime, pageNo)
}

/*
 * Wraps a paged query of the user's blood sugar records, filtered by time range, meal time and
 * monitorId, in a suspend function object.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BACKBloodsBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 获取用户血糖值列表数据
 */
class SysUserBloodsLambda(
    val beginTime: String?,
    val endTime: String?,
    val pageNo: Int?,
    val mealTime: String?,
    val monitorId: String?
) : suspend (CoroutineScope) -> BaseResponse<BACKBloodsBean?> {
    /**
     * All five filters go to the service unchanged, in constructor order.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BACKBloodsBean?> =
        ServiceLocator().hoseService.sysUserBloods(beginTime, endTime, pageNo, mealTime, monitorId)
}

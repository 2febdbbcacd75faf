/*
 * Holds a date string and, when invoked, passes it straight to hoseService.selectUsrList,
 * returning a BaseResponse whose SportRecordBackBean payload may be null.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.SportRecordBackBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

// 查询历史数据
class SelectUsrList(val dateStr: String) : suspend (CoroutineScope) -> BaseResponse<SportRecordBackBean?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<SportRecordBackBean?> {
        return ServiceLocator().hoseService.selectUsrList(dateStr)
    }
}

/*
 * Fetches one page of fetal movement records, wrapped in a BaseListBean, through a single service
 * call made when the object is invoked.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.FetalMovementRecord
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class ListFetalMovementRecordCoroutine(
    val pageNo: Int
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<FetalMovementRecord>?> {
    /**
     * pageNo is passed through unchanged, with no range check here.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<FetalMovementRecord>?> =
        ServiceLocator().hoseService.listFetalMovementRecord(pageNo)
}

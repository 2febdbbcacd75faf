/*
 * Packages a filtered MealRecordBean list request as a suspend function value. All three
 * constructor values are nullable and are forwarded with no null check here, and the BaseListBean
 * payload of the response may also be null.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.MealRecordBean
import com.gartalia.baselibrary.base.BaseResponse

class SelectUmrListCoroutine(
    private val key2: Int?,
    private val dateStr: String?,
    private val userId: String?
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<MealRecordBean>?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<MealRecordBean>?> {
        val api = ServiceLocator().hoseService
        // dateStr is passed for both date arguments
        return api.selectUmrList(key2, dateStr, dateStr, userId)
    }
}

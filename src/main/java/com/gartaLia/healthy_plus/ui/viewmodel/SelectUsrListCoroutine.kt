package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.SportRecordBean
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartalia.baselibrary.base.BaseResponse

class SelectUsrListCoroutine(
    private val key2: Int?,
    private val dateStr: String?,
    private val userId: String?
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<SportRecordBean>?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<SportRecordBean>?> {
        val api = ServiceLocator().hoseService
        // dateStr is passed for both date arguments
        return api.selectUsrList(key2, dateStr, dateStr, userId)
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import lib.common.base.net.RetrofitClient

class BindEquipmentContinuation(
    private val equipmentId: String,
    private val equipmentCode: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        RetrofitClient().getService().bindEquipment(
            equipmentId,
            equipmentCode
        )
}

/*
 * Wraps one equipment-binding request as a suspend function value: the ID and code given at
 * construction are forwarded unchanged to bindEquipment each time it is invoked.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse

class BindEquipmentContinuation(
    private val equipmentId: String,
    private val equipmentCode: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
        ServiceLocator().mService.bindEquipment(
            equipmentId,
            equipmentCode
        )
}

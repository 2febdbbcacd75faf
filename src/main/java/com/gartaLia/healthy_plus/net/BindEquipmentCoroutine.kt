/*
 * Wraps the bind-equipment service call as a suspending block with a CoroutineScope receiver, so
 * an instance can be handed to async or withContext as the block.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Binds an equipment to the current user.
 */
class BindEquipmentCoroutine(private val equipmentId:String, private val equipmentCode:String) : suspend CoroutineScope.() -> BaseResponse<Any?> {
    /**
     * The scope argument is ignored, and exceptions from the service call are not caught here.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        return ServiceLocator().mService.bindEquipment(equipmentId, equipmentCode)
    }
}

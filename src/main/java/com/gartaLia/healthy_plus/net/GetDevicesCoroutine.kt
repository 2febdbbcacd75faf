/*
 * Suspend function object that requests the user's equipment list from the service and returns its
 * wrapped response unchanged.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.DeviceBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetDevicesCoroutine : suspend (CoroutineScope) -> BaseResponse<BaseListBean<DeviceBean>?> {
    /**
     * The response body may be null, so callers must check it before reading the list.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<DeviceBean>?> = ServiceLocator().mService.listUserEquipments()
}

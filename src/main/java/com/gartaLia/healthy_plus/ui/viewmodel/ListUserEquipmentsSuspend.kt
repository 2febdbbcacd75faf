/*
 * Packages a fetch of the equipment list as a suspend function of a coroutine scope. Unlike the
 * order-record wrapper, its response type allows a null list payload.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.DeviceBean
import com.gartalia.baselibrary.base.BaseResponse

class ListUserEquipmentsSuspend : suspend (CoroutineScope) -> BaseResponse<BaseListBean<DeviceBean>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<DeviceBean>?> {
        return ServiceLocator().mService
            .listUserEquipments()
    }
}

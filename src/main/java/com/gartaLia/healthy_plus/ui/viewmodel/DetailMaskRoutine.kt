/*
 * Requests mask details for a mask type and an id through one service call, shaped as a suspend
 * function taking a CoroutineScope.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.DetailMaskBean
import com.gartalia.baselibrary.base.BaseResponse

class DetailMaskRoutine(
    private val maskType: Int,
    private val forId: String
) : suspend (CoroutineScope) -> BaseResponse<DetailMaskBean> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<DetailMaskBean> {
        // Both constructor values are passed on unchanged, mask type first and id second.
        return ServiceLocator().hoseService.detailMask(maskType, forId)
    }
}

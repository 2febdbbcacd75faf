/*
 * Sends a sport collect or uncollect request for sportId as a suspend function value, with the
 * same shape as the recipe version.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 运动收藏/取消收藏接口（收藏操作）
 */
class UpdateSportCollectsCoroutine(
    val type: Int,
    val sportId: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    /**
     * The scope parameter is only there to match the function type and is not read.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // 第三个参数使用接口的默认值
        return ServiceLocator().cmsService.updateSportCollects(type, sportId)
    }
}

/*
 * Sends a sport like or unlike request, forwarding action, type and forId in that order to
 * updateSportLike.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 运动点赞/取消点赞接口（点赞操作）
 */
class UpdateSportLikeCoroutine(
    val action: Int,
    val type: Int,
    val forId: String
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    /**
     * The argument order matters because action and type are both Int, so swapping them would
     * still compile.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // 第四个参数使用接口的默认值
        return ServiceLocator().cmsService.updateSportLike(action, type, forId)
    }
}

/*
 * Loads the attention list of the user with the given id, wrapped as a suspend CoroutineScope
 * receiver block; invoking it takes mService from a new ServiceLocator and passes its reply
 * straight back.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.Attention
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartalia.baselibrary.base.BaseResponse

/**
 * 获取用户关注列表
 * @param userId 用户ID
 */
class ListUserAttentionsCoroutine(private val userId: String) : suspend CoroutineScope.() -> BaseResponse<BaseListBean<Attention>> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<Attention>> {
        val a = ServiceLocator().mService
        return a.listUserAttentions(userId)
    }
}

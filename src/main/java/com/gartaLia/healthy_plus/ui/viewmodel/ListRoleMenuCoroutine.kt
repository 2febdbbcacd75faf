/*
 * Requests the home page menu list as a suspend CoroutineScope receiver block; each run takes
 * mService from a new ServiceLocator and returns its BaseListBean reply.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.FunctionModulBean
import com.gartalia.baselibrary.base.BaseResponse

/**
 * 获取首页目录
 */
class ListRoleMenuCoroutine : suspend CoroutineScope.() -> BaseResponse<BaseListBean<FunctionModulBean>> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<FunctionModulBean>> {
        val a = ServiceLocator().mService
        return a.listRoleMenu()
    }
}

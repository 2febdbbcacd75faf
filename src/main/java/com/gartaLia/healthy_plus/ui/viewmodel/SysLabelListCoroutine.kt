/*
 * Packages the sysLabelList query as a suspend function object returning a BaseResponse with an
 * ArrayList of SysLableBean.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.SysLableBean
import com.gartalia.baselibrary.base.BaseResponse

//查询系统标签
class SysLabelListCoroutine(
    private val operationType: Int,
    private val queryTtype: Int
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<SysLableBean>> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<SysLableBean>> {
        // operationType and queryTtype are passed positionally, in that order.
        return ServiceLocator().cmsService.sysLabelList(operationType, queryTtype)
    }
}

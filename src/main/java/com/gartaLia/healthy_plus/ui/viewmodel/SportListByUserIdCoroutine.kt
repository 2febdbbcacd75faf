package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.SportItemBean
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartalia.baselibrary.base.BaseResponse

//按用户查询运动列表
class SportListByUserIdCoroutine(
    private val isDraft: Int,
    private val isPublish: Int,
    private val pageNo: Int,
    private val pageSize: Int,
    private val createdBy: String
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<SportItemBean>> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<SportItemBean>> {
        return ServiceLocator().cmsService
            .sportListByUserId(isDraft, isPublish, pageNo, pageSize, createdBy)
    }
}

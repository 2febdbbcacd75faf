/*
 * Packages a paged sportListByUserId query as a suspend function object, with all five constructor
 * values fixed when the object is built.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartalia.baselibrary.base.BaseResponse

//按用户查询运动列表
class SportListByUserIdCoroutine(
    private val isDraft: Int,
    private val isPublish: Int,
    private val pageNo: Int,
    private val pageSize: Int,
    private val createdBy: String
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<SportBean>?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<SportBean>?> {
        // Named arguments map createdBy onto createdById, and the list wrapper in the response may
        // be null, as its type allows.
        return ServiceLocator().cmsService
            .sportListByUserId(isDraft = isDraft, isPublish = isPublish, pageNo = pageNo, pageSize = pageSize, createdById = createdBy)
    }
}

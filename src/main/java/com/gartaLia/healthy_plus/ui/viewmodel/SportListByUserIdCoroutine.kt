package com.gartaLia.healthy_plus.ui.viewmodel

import core.net.api.client.ApiClient
import kotlinx.coroutines.CoroutineScope

//按用户查询运动列表
class SportListByUserIdCoroutine(
    private val isDraft: Int,
    private val isPublish: Int,
    private val pageNo: Int,
    private val pageSize: Int,
    private val createdBy: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ApiClient().sportService()
            .sportListByUserId(isDraft, isPublish, pageNo, pageSize, createdBy)
    }
}

/*
 * Requests one page of the meal list filtered by a search string, as a suspend function value
 * returning a nullable list wrapper.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.RecipesBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 膳食列表
 */
class ListFoodsBaseCoroutine(
    val pageNo: Int,
    val searchStr: String
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<RecipesBean>?> {

    /**
     * Neither pageNo nor searchStr is checked here, so page bounds and empty searches are passed
     * straight through.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<RecipesBean>?> {
        // 第三个参数使用接口的默认值
        return ServiceLocator().cmsService.listFoodsBase(pageNo, searchStr)
    }
}

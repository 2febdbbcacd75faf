/*
 * Wraps one paged fetch of collected resources, filtered by name and type, as a suspending
 * CoroutineScope block. Each instance is fixed to one page number, so a new instance is needed for
 * each page.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.CollectionItemBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one page of the user's collected resources.
 */
class CollectResByUserIdCoroutine(
    private val name:String,
    private val type:Int,
    private val pageNo:Int
) : suspend CoroutineScope.() -> BaseResponse<BaseListBean<CollectionItemBean>> {
    /**
     * A fresh ServiceLocator is built on every call, and any exception from the service reaches
     * the caller unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope):BaseResponse<BaseListBean<CollectionItemBean>>{
        return ServiceLocator().mService.getCollectResByUserId(name,type,pageNo)
    }
}

/*
 * Fetches the sport list as a suspend function value, passing the caller's query map to getSports
 * without changes.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

/**
 * 运动列表
 */
class GetSportsCoroutine(
    val paramas: HashMap<String, Any>
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<SportBean>?> {

    /**
     * The map is stored as given, so edits made to it before invoke change what is sent, and
     * nothing is caught here.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<SportBean>?> {
        return ServiceLocator().cmsService.getSports(paramas)
    }
}

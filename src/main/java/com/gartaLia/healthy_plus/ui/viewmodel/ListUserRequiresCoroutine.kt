/*
 * Packages one page of the Requires list as a suspend function value. The page number fixed at
 * construction is the only argument sent, and the response payload is nullable, so callers must
 * check it first.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartaLia.healthy_plus.entity.Requires
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartalia.baselibrary.base.BaseResponse

class ListUserRequiresCoroutine(
    private val pageNo: Int
) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<Requires>?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<Requires>?> {
        val api = ServiceLocator().hoseService
        return api.listUserRequires(pageNo)
    }
}

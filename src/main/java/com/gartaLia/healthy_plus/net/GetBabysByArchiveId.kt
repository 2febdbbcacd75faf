/*
 * Wraps one hoseService call as a suspend function object over a CoroutineScope, returning a
 * BaseResponse whose list of BabyInfoBean may be null.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BabyInfoBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GetBabysByArchiveId : suspend (CoroutineScope) -> BaseResponse<ArrayList<BabyInfoBean>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<BabyInfoBean>?> {
        return ServiceLocator().hoseService.getBabysByArchiveId()
    }
}

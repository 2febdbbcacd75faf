/*
 * Keeps a baby archive id from construction and, when invoked as a suspend function of
 * CoroutineScope, forwards it unchanged to hoseService.selectUserBabyDataList, returning a
 * nullable list of BabyWeightInfoBean.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BabyWeightInfoBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class SelectUserBabyDataList(val babyArchiveId: String) : suspend (CoroutineScope) -> BaseResponse<ArrayList<BabyWeightInfoBean>?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<BabyWeightInfoBean>?> {
        return ServiceLocator().hoseService.selectUserBabyDataList(babyArchiveId)
    }
}

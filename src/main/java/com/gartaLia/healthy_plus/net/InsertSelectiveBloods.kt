/*
 * Holds nine values so the save can run later as a suspend function value; invoke passes them, in
 * constructor order, to hoseService.insertSelectiveBloods.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/*保存血糖信息*/
class InsertSelectiveBloods(val createdTime: String,
                            val monitorId: String,
                            val monitorValue: String,
                            val key1: String,
                            val bloodValue: Double?,
                            val glucoseTolerance0: Double?,
                            val glucoseTolerance1: Double?,
                            val glucoseTolerance2: Double?,
                            val hbalc: Double?) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // The five Double fields are nullable and are passed on as they are, null included; a new
        // ServiceLocator is built on every call.
        return ServiceLocator().hoseService.insertSelectiveBloods(createdTime,monitorId,monitorValue,key1,bloodValue,glucoseTolerance0,glucoseTolerance1,glucoseTolerance2,hbalc)
    }
}

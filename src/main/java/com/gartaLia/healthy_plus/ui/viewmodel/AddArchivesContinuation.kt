/*
 * Packages the fields of one archive request as a suspend function value; calling it sends all
 * eight fields, in constructor order, to MService.addArchives and returns that response unchanged.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.MService
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class AddArchivesContinuation(
    val sex: Int,
    val uHeight: Double,
    val birthday: String,
    val strengthId: Int,
    val weight: Double,
    val lastPeriod: String,
    val duedate: String,
    val key1: Int
) : suspend (CoroutineScope) -> BaseResponse<Any?> {

    /**
     * The scope argument is not used, and a new ServiceLocator is built on each call.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val apiService: MService = ServiceLocator().mService
        return apiService.addArchives(
            sex, uHeight, birthday, strengthId, weight, lastPeriod, duedate, key1
        )
    }
}

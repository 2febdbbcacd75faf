/*
 * Sends the user's archive fields to updateUserArchivesByUserId as one suspend CoroutineScope
 * receiver block, returning a reply whose payload is typed only as Any?.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

/**
 * 更新用户档案
 */
class UpdateArchivesCoroutine(
    private val sex: Int,
    private val uHeight: Double,
    private val birthday: String,
    private val strengthId: Int,
    private val weight: Double,
    private val lastPeriod: String,
    private val duedate: String,
    private val key1: Int
) : suspend CoroutineScope.() -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        val a = ServiceLocator().mService
        // Keep these arguments in this order, since the service method receives them positionally.
        return a.updateUserArchivesByUserId(
            sex, uHeight, birthday, strengthId,
            weight, lastPeriod, duedate, key1
        )
    }
}

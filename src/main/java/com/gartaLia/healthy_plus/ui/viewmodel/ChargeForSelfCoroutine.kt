/*
 * Packs the chargeForSelf request with its amount and pay type into a suspend CoroutineScope
 * receiver block; each run takes mService from a new ServiceLocator and returns its reply.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse
import com.google.gson.JsonObject

/**
 * 充值
 * @param amount 金额
 * @param payType 支付类型
 */
class ChargeForSelfCoroutine(private val amount: Double, private val payType: Int) :
    suspend CoroutineScope.() -> BaseResponse<JsonObject> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<JsonObject> {
        val a = ServiceLocator().mService
        return a.chargeForSelf(amount, payType)
    }
}

package com.gartaLia.healthy_plus.ui.viewmodel

import common.network.http.api.ApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * 充值
 * @param amount 金额
 * @param payType 支付类型
 */
class ChargeForSelfCoroutine(private val amount: Double, private val payType: Int) :
    suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val a = ApiClient().service()
        return a.chargeForSelf(amount, payType)
    }
}

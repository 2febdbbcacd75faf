package com.gartaLia.healthy_plus.ui.viewmodel

import common.network.http.api.ApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * 为他人充值
 * @param amount 金额
 * @param payType 支付类型
 * @param otherUserName 被充值的用户名
 */
class ChargeForOtherCoroutine(
    private val amount: Double,
    private val payType: Int,
    private val otherUserName: String
) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val a = ApiClient().service()
        return a.chargeForOther(amount, payType, otherUserName)
    }
}

/*
 * Runs one payment through AliPayApi.pay with the activity and order string, then calls exactly
 * one PayCallback method: SUCCESS, DEALING and CANCEL have their own, and any other code goes to
 * onError unchanged.
 */
package base.module.common.pay.alipay

import android.app.Activity
import stubs.alipay.AliPayApi

/**
 * 支付宝支付：把后台签好的订单串交给支付宝 SDK，按结果回调
 */
class AliPayHelper(private val activity: Activity, private val payInfo: String, private val callback: PayCallback) {

    interface PayCallback {
        fun onSuccess()
        fun onError(error_code: Int)
        fun onCancel()
        fun onDealing()
    }

    fun doPay() {
        when (val result = AliPayApi.pay(activity, payInfo)) {
            AliPayApi.SUCCESS -> callback.onSuccess()
            AliPayApi.DEALING -> callback.onDealing()
            AliPayApi.CANCEL -> callback.onCancel()
            else -> callback.onError(result)
        }
    }
}

/*
 * Passes the seven order parameters to WxPayApi.pay and maps its code onto one PayCallback method:
 * SUCCESS and CANCEL get their own, any other code goes to onError unchanged.
 */
package base.module.common.pay.wechat

import stubs.wxpay.WxPayApi

/**
 * 微信支付：把后台下单得到的参数交给微信支付 SDK，按结果回调
 */
class WXPayHelper private constructor() {

    interface PayCallback {
        fun onSuccess()
        fun onError(errorCode: Int)
        fun onCancel()
    }

    fun pay(appId: String, partnerId: String, prepayId: String, packageValue: String, nonceStr: String, timeStamp: String, sign: String, callback: PayCallback) {
        when (val code = WxPayApi.pay(appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign)) {
            WxPayApi.SUCCESS -> callback.onSuccess()
            WxPayApi.CANCEL -> callback.onCancel()
            else -> callback.onError(code)
        }
    }

    companion object {
        private val helper by lazy { WXPayHelper() }

        @JvmStatic
        fun getInstance(): WXPayHelper? = helper
    }
}

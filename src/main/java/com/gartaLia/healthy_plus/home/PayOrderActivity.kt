/*
 * Shows the payment screen for one order and pays it either from an in-app balance or through
 * WeChat or Alipay. initView reads the order from the intent, adjusts the views for the payment
 * type, and wires the pay button and the channel picker. initData observes two view-model results:
 * payOrderDone for balance payments, and orderPayJson for cash payments, which startPay hands to
 * the matching SDK helper. payWay is shared state that the radio group sets and that both the pay
 * request and startPay read. Success, cancel and error paths all end in finishWithResult, which
 * opens the result screen.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import base.module.common.pay.alipay.AliPayHelper
import base.module.common.pay.wechat.WXPayHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.WebActivity
import com.gartaLia.healthy_plus.entity.WxPayInfoBean
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.ActivityManager
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ToastUtil
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible
import com.gartalia.baselibrary.widget.MyRadioGroup

class PayOrderActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    // 1 = health coin, 2 = points, 3 = cash (WeChat / Alipay)
    private var type = 0
    /**
     * Kotlin's toString() on a null extra yields the text "null", so a missing extra never throws
     * here.
     */
    private lateinit var orderNo: String
    private lateinit var price: String
    /**
     * Defaults to WX, so a cash payment with no radio change goes through WeChat.
     */
    private var payWay = WX
    override fun layoutId(): Int {
        return R.layout.activity_pay_order
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra means type 1. A value outside 1 to 3 leaves the layout untouched, and
        // the button then does nothing.
        type = intent.getIntExtra("type", 1)
        orderNo=intent.getStringExtra("orderNo").toString()
        price=intent.getStringExtra("price").toString()
        // Shows the raw extra, so a missing price leaves this empty rather than showing "null".
        findViewById<TextView>(R.id.tv_price).text=intent.getStringExtra("price")
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.tv_over).text = "可用余额" + App.currentUser.over
                findViewById<TextView>(R.id.tv_unit).text = "健康币"
                findViewById<MyRadioGroup>(R.id.rg_pay).toGone()
                findViewById<TextView>(R.id.tv_integral).toGone()
                findViewById<TextView>(R.id.tv_coin).toVisible()

            }
            2 -> {
                findViewById<TextView>(R.id.tv_over).text = "可用余额" + App.currentUser.integral
                findViewById<TextView>(R.id.tv_unit).text = "积分"
                findViewById<MyRadioGroup>(R.id.rg_pay).toGone()
                findViewById<TextView>(R.id.tv_integral).toVisible()
                findViewById<TextView>(R.id.tv_coin).toGone()


            }
            // Cash payment hides the balance block but leaves rg_pay visible so a channel can be
            // chosen.
            3 -> {
                findViewById<TextView>(R.id.tv_unit).text="￥"
                findViewById<LinearLayout>(R.id.layout).toGone()
            }
        }

        // Balance types finish through payOrderDone. Cash type sends the current payWay and
        // continues through orderPayJson and startPay.
        findViewById<Button>(R.id.btn).setOnClickListener {
            when (type) {
                1, 2 -> viewModel.payOrder(orderNo)
                3 -> viewModel.getPayOrder(orderNo, payWay)
            }


        }
        // Any other checked id keeps the previous payWay.
        findViewById<MyRadioGroup>(R.id.rg_pay).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_wx -> payWay = WX
                R.id.rb_zfb -> payWay = ZFB

            }
        }
    }

    override fun initData() {
        viewModel.payOrderDone.observe(this) {
            finishWithResult(it)
        }
        viewModel.orderPayJson.observe(this) {
            startPay(it)
        }
    }

    /**
     * A null response does nothing, and the screen stays open.
     */
    private fun startPay(info: JsonObject?) {
        info?.let { it1 ->
            if (payWay == WX) {
                // Expects a nested "wxPay" object whose fields map onto WxPayInfoBean.
                val wxinPayInfo = Gson().fromJson(
                    it1.getAsJsonObject("wxPay").toString(),
                    WxPayInfoBean::class.java
                )
                // If getInstance returns null, no payment starts and no callback fires, so the
                // screen stays open.
                WXPayHelper.getInstance()?.pay(
                    "WX_APP_ID_PLACEHOLDER",
                    wxinPayInfo.partnerid,
                    wxinPayInfo.prepayid,
                    wxinPayInfo.`package`,
                    wxinPayInfo.noncestr,
                    wxinPayInfo.timestamp,
                    wxinPayInfo.sign,
                    object : WXPayHelper.PayCallback {
                        override fun onCancel() {
                            finishWithResult(false)
                        }

                        override fun onSuccess() {
                            finishWithResult(true)

                        }

                        override fun onError(errorCode: Int) {
                            finishWithResult(false)
                        }
                    })

            } else {
                // A missing "aliPay" entry skips payment silently.
                it1.get("aliPay")?.asString?.let {

                    AliPayHelper(
                        this@PayOrderActivity,
                        it,
                        object : AliPayHelper.PayCallback {
                            override fun onCancel() {
                                finishWithResult(false)

                                ToastUtil.shortToast("支付取消")
                            }

                            override fun onSuccess() {
                                finishWithResult(true)


                            }

                            override fun onError(error_code: Int) {
                                finishWithResult(false)

                                ToastUtil.shortToast("支付失败")
                            }

                            // An in-progress result only shows a toast and does not close the
                            // screen.
                            override fun onDealing() {
                                ToastUtil.shortToast("支付中")

                            }
                        }).doPay()
                }
            }
        }
    }


    /**
     * Closes every WebActivity on the stack, then this screen, and starts PaySuccessActivity with
     * the order number, type, price and outcome.
     */
    private fun finishWithResult(result: Boolean) {

        ActivityManager.getInstance().activityStack.forEach {
            if (it is WebActivity) {
                it.finish()
            }
        }
        finish()

        startActivity(PaySuccessActivity::class.java, Bundle().apply {
            putString("orderNo", orderNo)
            putInt("type", type)
            putString("price", price)
            putBoolean("result",result)
        })
    }

    companion object {
        /**
         * These values are sent as payWay to getPayOrder and compared in startPay, so they must
         * stay distinct.
         */
        const val WX = 3
        const val ZFB = 4
    }
}

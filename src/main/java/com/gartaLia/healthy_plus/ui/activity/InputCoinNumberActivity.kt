/*
 * Takes an amount and a payment method, asks the server for a recharge order and then pays it in
 * the chosen app. Without a "phone" extra the order is for the current user through recharge; with
 * one it is for that account through chargeForOther. Both order streams feed startPay, which reads
 * payType at that moment, so the selection must not change before the order arrives. One callback
 * object serves both payment helpers and closes the screen on success.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import base.module.common.pay.alipay.AliPayHelper
import base.module.common.pay.wechat.WXPayHelper
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.WxPayInfoBean
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ToastUtil
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * 页面描述：输入要充值的健康币数量并支付；有 phone 时为该账号充值（给他人充值），否则为自己充值
 */
class InputCoinNumberActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    companion object {
        const val WX = 1 //微信
        const val ZFB = 2 //支付宝
    }

    /**
     * WeChat is the default until the radio group changes; any checked id other than rb_zfb maps
     * to WX.
     */
    private var payType = WX

    override fun layoutId(): Int {
        return R.layout.activity_input_coin_number
    }

    override fun initView(savedInstanceState: Bundle?) {
        val phone = intent.getStringExtra("phone")
        setTopBarTitle(if (phone == null) "充值健康币" else "给他人充值")
        findViewById<TextView>(R.id.tv_phone).text = "充值账号：" + (phone ?: App.currentUser.userName)
        findViewById<RadioGroup>(R.id.rg_pay).setOnCheckedChangeListener { _, checkedId ->
            payType = if (checkedId == R.id.rb_zfb) ZFB else WX
        }
        findViewById<Button>(R.id.btn).setOnClickListener {
            // Empty or unparsable text becomes 0.0 and is still sent.
            val amount = findViewById<EditText>(R.id.et_num).text.toString().toDoubleOrNull() ?: 0.0
            if (phone == null) viewModel.recharge(amount, payType) else viewModel.chargeForOther(amount, payType, phone)
        }
    }

    override fun initData() {
        viewModel.chargeForSelf.observe(this) { startPay(it) }
        viewModel.chargeForOther.observe(this) { startPay(it) }
    }

    /** 按所选方式支付后台下的充值单 */
    private fun startPay(info: JsonObject) {
        if (payType == WX) {
            // The order's wxPay object is mapped onto WxPayInfoBean, whose fields feed the WeChat
            // pay call.
            val wx = Gson().fromJson(info.getAsJsonObject("wxPay"), WxPayInfoBean::class.java)
            WXPayHelper.getInstance()?.pay("YOUR_WECHAT_APP_ID", wx.partnerid, wx.prepayid, wx.`package`, wx.noncestr, wx.timestamp, wx.sign, payCallback)
        } else {
            // For Alipay the order carries a single aliPay string, handed to AliPayHelper as is.
            AliPayHelper(this, info.get("aliPay").asString, payCallback).doPay()
        }
    }

    /**
     * Implements both helpers' callback interfaces, so one set of toasts serves either method;
     * only onSuccess closes the screen, leaving the user here to retry after an error or cancel.
     */
    private val payCallback = object : WXPayHelper.PayCallback, AliPayHelper.PayCallback {
        override fun onSuccess() {
            ToastUtil.shortToast("充值成功")
            finish()
        }

        override fun onError(errorCode: Int) {
            ToastUtil.shortToast("支付失败")
        }

        override fun onCancel() {
            ToastUtil.shortToast("支付取消")
        }

        override fun onDealing() {
            ToastUtil.shortToast("支付中")
        }
    }
}

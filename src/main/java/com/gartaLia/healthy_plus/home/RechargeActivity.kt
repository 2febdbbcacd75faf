/*
 * Lets the user recharge a balance by picking a preset tier or typing a custom amount, choosing WX
 * or ZFB payment and entering a target phone number. The fields amount and payWay are shared
 * state: the tier, text and radio listeners write them, and the button, startPay and
 * updateLocalBalance read them. The button calls viewModel.recharge, and initData observes
 * viewModel.payJson, so each reply reaches startPay. That method reads the "wxPay" object or the
 * "aliPay" string according to payWay and hands it to WXPayHelper or AliPayHelper. On success the
 * local balance is updated and the activity finishes.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.WxPayInfoBean
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ToastUtil
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible
import com.gartalia.baselibrary.widget.MyRadioGroup
import kotlinx.android.synthetic.main.activity_recharge.*
import base.module.common.pay.alipay.AliPayHelper
import base.module.common.pay.wechat.WXPayHelper

class RechargeActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_recharge
    }

    /**
     * Defaults to WX; only the rb_wx and rb_zfb ids of rg_pay change it later.
     */
    private var payWay:Int = WX
    /**
     * Starts at 6 to match the first tier; this same value is sent to recharge and later added to
     * the local balance.
     */
    private var amount:Int = 6

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("充值健康币")

        //6元档位rb1
        rb1.setOnClickListener {
            // amount is set before et_num is cleared; the clear re-enters et_num's watcher with
            // empty text, which zeroes amount only when no tier is checked.
            amount = 6
            et_num.setText("")
            // Only the chosen tier's remark icon stays visible.
            iv_remark1.toVisible()
            iv_remark2.toGone()
            iv_remark3.toGone()
            rb1.isChecked = true
        }

        //68元档位rb2
        rb2.setOnClickListener {
            amount = 68
            et_num.setText("")
            iv_remark1.toGone()
            iv_remark2.toVisible()
            iv_remark3.toGone()
        }

        //88元档位rb3
        rb3.setOnClickListener {
            amount = 88
            et_num.setText("")
            iv_remark1.toGone()
            iv_remark2.toGone()
            iv_remark3.toVisible()
        }

        //设置手机号为当前登陆用户的手机号
        App.currentUser.let{
            // Pre-fills the target number with the logged-in user's mobile; the watcher below then
            // keeps tv_myself in step with it.
            et_phone.setText(it.userMobile)
        }

        //监听手机号变化
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // tv_myself is shown only while the typed text equals the current user's mobile
                // exactly.
                if (s.toString() != App.currentUser.userMobile) {
                    tv_myself.toGone()
                } else {
                    tv_myself.toVisible()
                }

                // iv_clear is shown whenever the field holds any text.
                if (s != null && s.isNotEmpty()) {
                    iv_clear.toVisible()
                } else {
                    iv_clear.toGone()
                }
            }
        })

        //监听输入的自定义金额
        et_num.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    // Integer.parseInt throws NumberFormatException on text outside Int range,
                    // such as 3000000000; "50" gives amount 50.
                    amount = Integer.parseInt(s.toString())
                    // A typed amount takes over from the tiers, so the tier buttons are unchecked
                    // and all remark icons hidden.
                    rb1.isChecked = false
                    rb2.isChecked = false
                    rb3.isChecked = true
                    rb3.isChecked = false
                    iv_remark1.toGone()
                    iv_remark2.toGone()
                    iv_remark3.toGone()
                }
                // the typed amount deleted and no tier chosen: nothing to charge
                if (s.isNullOrEmpty() && !rb1.isChecked && !rb2.isChecked && !rb3.isChecked) amount = 0
                //金额不能以0开头
                if (s != null && s.startsWith("0")) {
                    // Typing "0" or "05" clears the field and sets amount to 0; the nested watcher
                    // call sees empty text and does not loop.
                    et_num.setText("")
                    amount = 0
                }
            }
        })

        //清空手机号
        iv_clear.setOnClickListener { et_phone.setText("") }

        //监听选择的支付方式
        rg_pay.setOnCheckedChangeListener(object : MyRadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: MyRadioGroup?, checkedId: Int) {
                // Any other checked id leaves payWay unchanged.
                when(checkedId) {
                    R.id.rb_wx -> {
                        payWay = WX
                    }
                    R.id.rb_zfb -> {
                        payWay = ZFB
                    }
                }
            }

        })

        //发起充值
        btn.setOnClickListener { viewModel.recharge(amount, payWay, et_phone.text.toString()) }
    }

    override fun initData() {
        // Each value posted to payJson starts a payment, observed only while this activity's
        // lifecycle allows.
        viewModel.payJson.observe(this, Observer {
            startPay(it)
        })
    }

    /**
     * 开始支付
     */
    private fun startPay(it: JsonObject?) {
        // A null reply is ignored.
        it?.let {
            // payWay is read when the reply arrives, so it decides which key of the JSON is
            // parsed.
            if (payWay == WX) {
                val wxinPayInfo =
                    Gson().fromJson(it.getAsJsonObject("wxPay").toString(), WxPayInfoBean::class.java)
                val wxPayUtils = WXPayHelper.getInstance()
                // If getInstance returns null, no WeChat payment starts.
                wxPayUtils?.let {u->
                    u.pay(
                        "YOUR_WECHAT_APP_ID",
                        wxinPayInfo.partnerid,
                        wxinPayInfo.prepayid,
                        wxinPayInfo.`package`,
                        wxinPayInfo.noncestr,
                        wxinPayInfo.timestamp,
                        wxinPayInfo.sign,
                        object : WXPayHelper.PayCallback {
                            override fun onSuccess() {
                                // The balance is updated before finish, while et_phone can still
                                // be read.
                                updateLocalBalance()
                                finish()
                            }
                            // WeChat errors and cancels show nothing, unlike the Alipay branch.
                            override fun onError(errorCode: Int) {}
                            override fun onCancel() {}
                        })
                }
            } else {
                // Without an "aliPay" string, aLiPayUtils stays null and doPay is not called.
                val aliPayInfo = it.get("aliPay")?.asString

                val aLiPayUtils = aliPayInfo?.let{ it1-> AliPayHelper(this, it1, object : AliPayHelper.PayCallback {
                    override fun onSuccess() {
                        updateLocalBalance()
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

                })}
                // The outcome arrives through the callbacks above, each showing a toast except
                // success.
                aLiPayUtils?.doPay()
            }
        }
    }

    /**
     * 支付完成后，充值手机号为当前用户时更新其本地余额
     */
    private fun updateLocalBalance() {
        // Only a recharge to the user's own number changes the local balance, e.g. over 10 with
        // amount 68 becomes 78.
        App.currentUser.let {
            if (et_phone.text.toString() == it.userMobile) {
                it.over += amount
            }
        }
    }

    companion object {
        /**
         * WX and ZFB are the two payWay values; startPay treats anything other than WX as ZFB.
         */
        const val WX:Int = 1 //微信
        const val ZFB:Int = 2 //支付宝
    }
}

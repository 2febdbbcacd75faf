/*
 * A screen where the user enters a phone number either to transfer health coins or to top up
 * someone else's account. The type extra read in initView chooses the title, the hint texts and
 * the next screen. No view model is used and initData does nothing. The number is checked before
 * moving on and is passed to the next screen under the "phone" bundle key.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import com.gartalia.baselibrary.utils.CommonUtils
import com.gartalia.baselibrary.utils.ToastUtil

/**
 * 页面描述：转赠健康币   类型:0是转赠   1是充值他人
 */
class GiveCoinActivity : BaseActivity<NoViewModel, ViewDataBinding>() {
    companion object {
        /**
         * These are the values of the TYPE_EXTRA_KEY intent extra; any value other than
         * TYPE_TRANSFER is handled as recharge.
         */
        const val TYPE_TRANSFER = 0
        const val TYPE_RECHARGE = 1
        const val TYPE_EXTRA_KEY = "type"
    }

    override fun layoutId(): Int {
        return R.layout.activity_give_coin
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is missing, the page defaults to transfer mode.
        val pageType = intent.getIntExtra(TYPE_EXTRA_KEY, TYPE_TRANSFER)
        if (pageType == TYPE_TRANSFER) {
            setTopBarTitle("转赠健康币")
            findViewById<TextView>(R.id.tv_hint1).text = "输入要转赠健康币的账号"
            findViewById<TextView>(R.id.tv_hint).text = "提示\n1. 可以填写需要转赠健康币的账号\n2. 可以填写与将要转赠健康币账号绑定的手机号\n"
            setRightText("下一步", EmptyClickListener)
        } else {
            setTopBarTitle("给他人充值")
            findViewById<TextView>(R.id.tv_hint1).text = "输入要充值健康币的账号"
            findViewById<TextView>(R.id.tv_hint).text = "提示\n1. 可以填写需要充值健康币的账号\n2. 可以填写与将要充值健康币账号绑定的手机号"
        }
        // This is registered for both page types. The trimmed number must pass
        // CommonUtils.checkPhone; if it fails, a toast is shown and no screen is started.
        setRightText("下一步") {
            //校验手机号
            val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            val libPhoneRegex = CommonUtils
            if (!libPhoneRegex.checkPhone(phone)) {
                ToastUtil.shortToast("手机号不对")
                return@setRightText
            }
            val bundle = Bundle()
            bundle.putString("phone", phone)
            // Transfer continues to GiveCoinNumActivity and recharge to InputCoinNumberActivity,
            // and both receive the same bundle.
            if (pageType == TYPE_TRANSFER) {
                startActivity(GiveCoinNumActivity::class.java, bundle)
            } else {
                startActivity(InputCoinNumberActivity::class.java, bundle)
            }
        }
    }

    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }

    override fun initData() {
    }
}

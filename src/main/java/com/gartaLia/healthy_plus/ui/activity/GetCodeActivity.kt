/*
 * Runs the SMS code step for registration, code login and password reset, choosing the flow from
 * the type extra. A code has already been sent on open, so a resend countdown starts at once.
 * Tapping tv_get_code resends, and each code emission restarts the countdown. A completed input
 * either logs in directly or goes through checkSMS, whose smsChecked result forwards phone, type
 * and code to SetPasswordActivity.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import base.common.util.timer.CountDownUtils
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.login.activity.MainActivity
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.widget.VerCodeInputView
import kotlinx.android.synthetic.main.activity_get_code.*

class GetCodeActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    // Values of the type extra. TYPE_REGISTER is used when the extra is absent.
    companion object {
        const val TYPE_REGISTER = 0
        const val TYPE_LOGIN = 1
        const val TYPE_FORGET_PWD = 2
        const val TYPE_OTHER = 3
    }

    override fun layoutId() = R.layout.activity_get_code
    private var countDownTimer: CountDownTimer? = null
    private var phone = ""
    override fun initView(savedInstanceState: Bundle?) {
        phone = intent.getStringExtra("phone")
        tv_phone.setText("验证码已发送至手机$phone")
        var type = intent.getIntExtra("type", TYPE_REGISTER)
        countDownTimer = CountDownUtils.startCountDown(tv_get_code, 60 * 1000)
        tv_get_code.setOnClickListener { viewModel.sendSms(phone) }
        viewModel.code.observe(this, Observer {
            countDownTimer = CountDownUtils.startCountDown(tv_get_code, 60 * 1000)
        })
        // Held outside the listener so the smsChecked observer can pass the entered code on.
        var code = ""
        verificationCodeInput.setOnCompleteListener(object : VerCodeInputView.OnCompleteListener {
            override fun onComplete(ver: String) {
                code = ver
                when (type) {
                    TYPE_REGISTER ->
                        viewModel.checkSMS(phone, code)
                    // Login uses the code alone, with an empty password.
                    TYPE_LOGIN -> login(ver)
                    TYPE_FORGET_PWD -> viewModel.checkSMS(phone, code)
                    TYPE_OTHER -> {
                    }
                }
            }
        })
        // Only registration and password reset act on a passed check.
        viewModel.smsChecked.observe(this, Observer {
            when (type) {
                TYPE_REGISTER -> setPwd(phone, type, code)
                TYPE_LOGIN -> {
                }
                TYPE_FORGET_PWD -> setPwd(phone, type, code)
                TYPE_OTHER -> {
                }
            }
        })
    }

    private fun setPwd(phone: String, type: Int, code: String) {
        val intent = Bundle()
        intent.putString("phone", phone)
        intent.putInt("type", type)
        intent.putString("code", code)
        startActivity(SetPasswordActivity::class.java, intent)
        // Finishing here keeps back navigation from returning to code entry.
        finish()
    }

    private fun login(code: String) {
        viewModel.login(phone, "", code)
        // Earlier observers are removed so that completing the input again does not leave several
        // observers, each starting MainActivity.
        viewModel.loginUser.removeObservers(this)
        viewModel.loginUser.observe(this, Observer {
            App.currentUser = it

            startActivity(MainActivity::class.java)
            finish()
        })
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown from updating tv_get_code after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }

}

/*
 * Changes the password of the signed-in account. The phone is the current user's userName, and the
 * code button requests a verification code for it. Submitting sends the phone, both passwords, the
 * code and the type through UserViewModel.register. A resetPasswordSuccess emission shows a toast
 * and closes the screen.
 */
package com.gartaLia.healthy_plus.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_reset_pwd.*

/** 修改密码：向账号的手机号发验证码，填验证码和两次新密码后提交（type 见 UserViewModel.register）。 */
class ResetPwdActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    companion object {
        /**
         * The type goes as an Int extra; the screen falls back to 2 when the extra is absent.
         */
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, ResetPwdActivity::class.java).putExtra("type", type))
        }
    }

    override fun layoutId() = R.layout.activity_reset_pwd

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("修改密码")
        val phone = App.currentUser.userName
        tv_phone.text = phone
        tv_get_code.setOnClickListener { viewModel.sendVerifyCode(phone) }
        btn.setOnClickListener {
            // No field is checked here. Both passwords and the code are sent as typed, blank
            // included.
            viewModel.register(phone, et_pwd.text.toString(), et_pwd2.text.toString(), et_code.text.toString(), intent.getIntExtra("type", 2))
        }
    }

    override fun initData() {
        viewModel.resetPasswordSuccess.observe(this) {
            ToastUtil.shortToast("密码修改成功")
            finish()
        }
    }
}

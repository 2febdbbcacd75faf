/*
 * Provides the phone-and-password login screen, with buttons leading to registration and password
 * recovery. Tapping login hands the trimmed phone and password to the view model's login call,
 * then watches its loginUser LiveData. When a user arrives, it is stored in App.currentUser, the
 * main screen opens and the host activity finishes. A local flag, captured by the eye icon's click
 * listener, switches the password field between masked and plain text.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.ForgetPasswordActivity
import com.gartaLia.healthy_plus.login.activity.MainActivity
import com.gartaLia.healthy_plus.ui.activity.RegisterActivity
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseFragment

/**
 * 账号登录
 */
class AccountLoginFragment : BaseFragment<UserViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.fragment_account_login
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {

        requireView().findViewById<Button>(R.id.btn_register).setOnClickListener {
            OnIntent(RegisterActivity::class.java)
        }
        requireView().findViewById<Button>(R.id.btn_forget_password).setOnClickListener {
            OnIntent(ForgetPasswordActivity::class.java)

        }
        requireView().findViewById<Button>(R.id.btn_login).setOnClickListener {
            val phone = requireView().findViewById<EditText>(R.id.et_phone).text.toString().trim()
            val pwd = requireView().findViewById<EditText>(R.id.et_password).text.toString().trim()

            viewModel.login(phone, pwd)
            // Clears observers left by earlier taps, so each tap leaves exactly one observer and a
            // single emission opens the main screen once rather than once per tap.
            viewModel.loginUser.removeObservers(this)
            viewModel.loginUser.observe(this) {
                App.currentUser = it

                OnIntent(MainActivity::class.java)
                activity?.finish()
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_visible).setImageResource(R.mipmap.icon_gone)
        // This flag lives only in this initView call and is shared with the click lambda below. It
        // starts true, paired with the icon_gone image set just above. Each tap flips it: from
        // true, the password shows as plain text with icon_visible; from false, masking returns
        // with icon_gone.
        var pwdIsVisible = true
        requireView().findViewById<ImageView>(R.id.iv_visible).setOnClickListener {
            if (pwdIsVisible) {
                pwdIsVisible = false
                requireView().findViewById<ImageView>(R.id.iv_visible).setImageResource(R.mipmap.icon_visible)
                requireView().findViewById<EditText>(R.id.et_password).transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                pwdIsVisible = true
                requireView().findViewById<ImageView>(R.id.iv_visible).setImageResource(R.mipmap.icon_gone)
                requireView().findViewById<EditText>(R.id.et_password).transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
    }

    override fun initData() {

    }


}

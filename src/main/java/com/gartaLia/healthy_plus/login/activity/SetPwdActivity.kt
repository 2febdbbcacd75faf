/*
 * Shows a password entry screen whose button sends the current user's mobile number and the typed
 * password to the view model's register call, with two empty strings and the value 1 as the other
 * arguments. A checkbox switches the field between masked and plain text. When the view model's
 * resetPasswordSuccess emits, the screen moves on to ChangeRoleActivity and closes itself.
 */
package com.gartaLia.healthy_plus.login.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.ui.activity.ChangeRoleActivity
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity

class SetPwdActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    override fun layoutId() = R.layout.activity_set_pwd

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The password is read when the button is tapped, so whatever is typed at that moment is
        // sent; App.currentUser must already hold a mobile number.
        findViewById<Button>(R.id.btn).setOnClickListener {
            viewModel.register(
                App.currentUser.userMobile,
                findViewById<EditText>(R.id.et_pwd).text.toString(),
                "",
                "",
                1
            )
        }
        (findViewById<CheckBox>(R.id.cb_hide)).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                (findViewById<EditText>(R.id.et_pwd)).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                (findViewById<EditText>(R.id.et_pwd)).transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }
        // Any emission, whatever its value, opens ChangeRoleActivity, and finish drops this screen
        // so Back does not return to it.
        viewModel.resetPasswordSuccess.observe(this) {
            OnIntent(ChangeRoleActivity::class.java)
            finish()
        }
    }
}

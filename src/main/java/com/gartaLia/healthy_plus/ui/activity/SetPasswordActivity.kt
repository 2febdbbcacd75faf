/*
 * Sets a password, taking phone, code and type from the launching intent, with type defaulting to
 * 0. While the user types, a hint warns about the password length. The next button either
 * registers a new user (type 0) or changes the password (types 2 and 3), sending both password
 * fields to the view model. A loginUser emission stores the current user and opens function
 * selection. A nickNameUpdated emission restarts at the login screen with the task cleared.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity

class SetPasswordActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_set_password
    }

    override fun initView(savedInstanceState: Bundle?) {
        val type = intent.getIntExtra("type", 0)
        val phone = intent.getStringExtra("phone")
        val code = intent.getStringExtra("code")
        findViewById<EditText>(R.id.et_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Worked cases: length 5 shows the 8 to 16 hint and length 16 shows the
                    // maximum hint. Lengths 0, 8 to 15, and above 16 clear the hint.
                    if (s.length in 1..7) {
                        findViewById<TextView>(R.id.tv_hint).text = "必须是8-16位数包含字母、数字的密码"
                    } else if (s.length == 16) {
                        findViewById<TextView>(R.id.tv_hint).text = "最多16位数包含字母、数字的密码"
                    } else {
                        findViewById<TextView>(R.id.tv_hint).text = ""
                    }
                } else {
                    findViewById<TextView>(R.id.tv_hint).text = ""
                }
            }
        })
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            // Type 1, or any other unmatched type, makes the button do nothing.
            when (type) {
                0 ->
                    viewModel.addUsersBase(
                        phone, code, findViewById<EditText>(R.id.et_password).text.toString(),findViewById<EditText>(R.id.et_password1).text.toString()
                    )
                2,3 ->
                    viewModel.updatePassword(phone,findViewById<EditText>(R.id.et_password).text.toString(),findViewById<EditText>(R.id.et_password1).text.toString()
                        ,code)
            }
        }
    }

    override fun initData() {
        viewModel.loginUser.observe(this, Observer {
            App.currentUser = it
            OnIntent(FunctionSelectActivity::class.java)
        })
        viewModel.nickNameUpdated.observe(this, Observer {
            var intent = Intent(this, LoginActivity::class.java)
            // Clearing the task while starting a new one removes every earlier activity, so login
            // becomes the only screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        })
    }
}

/*
 * Takes a coin count to give to the account in the "phone" extra and sends it through
 * UserViewModel.donate. When donateAmount emits, that amount is subtracted from the cached balance
 * in App.currentUser and the screen closes.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity

/**
 * 页面描述：输入转赠给 phone 账号的健康币数量
 */
class GiveCoinNumActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_give_coin_num
    }

    override fun initView(savedInstanceState: Bundle?) {
        // toString() on a missing extra gives the text "null", which is then shown and sent.
        val phone = intent.getStringExtra("phone").toString()
        setTopBarTitle("转赠健康币")
        findViewById<TextView>(R.id.tv_phone).text = "转赠给：$phone"
        findViewById<TextView>(R.id.tv_over).text = "可转赠健康币：${App.currentUser.over}"
        findViewById<Button>(R.id.btn).setOnClickListener {
            // Empty or non-numeric input is sent as 0.
            viewModel.donate(findViewById<EditText>(R.id.et_num).text.toString().toIntOrNull() ?: 0, phone)
        }
    }

    override fun initData() {
        viewModel.donateAmount.observe(this) {
            // Subtracts the amount the view model reports, not the typed one.
            App.currentUser = App.currentUser.apply { over -= it }
            finish()
        }
    }
}

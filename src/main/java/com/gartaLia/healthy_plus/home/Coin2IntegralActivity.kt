/*
 * Exchanges coins for points at 1 to 100. It shows the balance and lets the user type an amount or
 * fill in the whole balance; on success it updates the cached user and closes.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity

/**
 * description： 健康币兑换积分（1健康币兑100积分）
 */
class Coin2IntegralActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    override fun layoutId(): Int = R.layout.activity_integral_coin

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("健康币兑换积分")
        val over = App.currentUser.over
        // The limit is the whole balance times 100: 12 coins allow 1200 points.
        findViewById<TextView>(R.id.tv_num2).text = "当前健康币${over}，最多可兑换${over * 100}积分"
        findViewById<TextView>(R.id.tv_all).setOnClickListener {
            findViewById<EditText>(R.id.et_num).setText("$over")
        }
        findViewById<Button>(R.id.btn).setOnClickListener {
            viewModel.exchangeCoin(findViewById<EditText>(R.id.et_num).text.toString())
        }
    }

    override fun initData() {
        viewModel.exchangeSuccess.observe(this) {
            // Re-reads the input field on success. Exchanging 3 coins lowers over by 3 and raises
            // integral by 300.
            val num = findViewById<EditText>(R.id.et_num).text.toString().toLong()
            App.currentUser = App.currentUser.apply { over -= num; integral += num * 100 }
            finish()
        }
    }
}

/*
 * Converts the current user's points into health coins at 100 points per coin. initView shows the
 * balance and the maximum, offers a fill-all link, clears any input that starts with zero, and
 * checks the balance before calling exchangeIntegralToPurse on UserViewModel. initData waits for
 * exchangeIntegralDone, then updates App.currentUser locally and closes the screen. It reads the
 * amount again from et_num, so the field must still hold the submitted value when the result
 * arrives.
 */
package com.gartaLia.healthy_plus.home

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
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ToastUtil

/**
 * description： 积分兑换健康币
 */
class Integral2CoinActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    override fun layoutId(): Int = R.layout.activity_integral_coin

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("积分兑换健康币")

        val totalIntegral = App.currentUser?.integral
        // Integer division truncates, so 250 points give a maximum of 2 coins; with no user, both
        // values are null and show as "null" in the text.
        val maxIntegral = totalIntegral?.div(100)

        findViewById<TextView>(R.id.tv_num2).text =
            "当前总积分${totalIntegral}，最多可兑换${maxIntegral}个健康币，全部兑换"

        findViewById<TextView>(R.id.tv_all).setOnClickListener {
            findViewById<EditText>(R.id.et_num).setText("$maxIntegral")
        }
        findViewById<EditText>(R.id.et_num).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // No leading zero allowed
                    if (it.startsWith("0")) {
                        // Clearing the field fires this watcher again with empty text, which
                        // passes the check, so the cycle stops there.
                        findViewById<EditText>(R.id.et_num).setText("")
                    }
                }
            }
        })

        findViewById<Button>(R.id.btn).setOnClickListener {
            if (App.currentUser != null) {
                if (findViewById<EditText>(R.id.et_num).text.toString().isNotEmpty()) {
                    // The requested coins times 100 must not exceed the points held; for example,
                    // 3 coins need 300 points.
                    if (App.currentUser!!.integral < findViewById<EditText>(R.id.et_num).text.toString()
                            .toLong() * 100
                    ) {
                        ToastUtil.shortToast("积分不足")
                        return@setOnClickListener
                    }
                    viewModel.exchangeIntegralToPurse(findViewById<EditText>(R.id.et_num).text.toString())
                }
            }
        }
    }

    override fun initData() {
        viewModel.exchangeIntegralDone.observe(this, Observer {
            App.currentUser?.let {
                // Applies the exchange locally: 3 coins remove 300 points and add 3 to over.
                it.integral -= findViewById<EditText>(R.id.et_num).text.toString().toInt() * 100
                it.over += findViewById<EditText>(R.id.et_num).text.toString().toLong()
            }
            finish()
        })
    }
}

/*
 * Shows a payment result from intent extras. The title and message depend on success, the amount
 * gets a unit by pay type, and the order number is shown; the button just closes the page.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel

/**
 * description： 支付结果：PayOrderActivity 传来订单号、支付类型(1健康币 2积分 3现金)、金额和是否成功
 */
class PaySuccessActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    override fun layoutId(): Int = R.layout.activity_pay_success

    override fun initView(savedInstanceState: Bundle?) {
        // A missing result counts as a failure.
        val result = intent.getBooleanExtra("result", false)
        // Type 1 means coins, 2 means points, and anything else means yuan; a missing type
        // defaults to 1.
        val unit = when (intent.getIntExtra("type", 1)) {
            1 -> "健康币"
            2 -> "积分"
            else -> "元"
        }
        setTopBarTitle(if (result) "支付成功" else "支付失败")
        findViewById<TextView>(R.id.tv_result).text = if (result) "支付成功" else "支付失败"
        findViewById<TextView>(R.id.tv_price).text = intent.getStringExtra("price") + unit
        findViewById<TextView>(R.id.tv_order_no).text = "订单号：" + intent.getStringExtra("orderNo")
        findViewById<Button>(R.id.btn).setOnClickListener { finish() }
    }

    override fun initData() {
    }
}

/*
 * Shows the current user's health-coin balance and opens InputCoinNumberActivity to buy more; no
 * phone extra is passed, so that screen charges the user's own account.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel

/**
 * 页面描述：健康币余额，去充值
 */
class ChargeCoinActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_charge_coin
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("健康币")
        findViewById<Button>(R.id.btn).setOnClickListener { OnIntent(InputCoinNumberActivity::class.java) }
    }

    /**
     * The balance is redrawn on every resume rather than in initView, so a top-up finished on the
     * next screen shows on return.
     */
    override fun onResume() {
        super.onResume()
        findViewById<TextView>(R.id.tv_over).text = "健康币余额：${App.currentUser.over}"
    }

    override fun initData() {
    }
}

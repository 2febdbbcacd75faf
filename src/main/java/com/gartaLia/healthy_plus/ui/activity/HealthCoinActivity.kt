/*
 * Shows the cached coin balance and this month's bill items, which UserViewModel loads and a
 * BillAdapter lists.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.adapter.BillAdapter
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import java.util.Calendar

/**
 * 页面描述：我的健康币：余额与本月的收支明细
 */
class HealthCoinActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    private val adapter = BillAdapter()

    override fun layoutId(): Int {
        return R.layout.activity_health_coin
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("健康币")
        // Read once from App.currentUser; it is not refreshed on resume.
        findViewById<TextView>(R.id.tv_over).text = "健康币：${App.currentUser.over}"
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

    override fun initData() {
        viewModel.billItems.observe(this) { adapter.setList(it) }
        val now = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so +1 gives 1 to 12; in March this sends (year, 3).
        viewModel.getOrderRecordForApp(Pair(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), 0)
    }
}

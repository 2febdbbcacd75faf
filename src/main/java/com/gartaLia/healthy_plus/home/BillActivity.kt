/*
 * Loads the current month's coin bill through UserViewModel and shows it with BillAdapter.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.adapter.BillAdapter
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import java.util.Calendar

/**
 * description： 健康币账单（本月）
 */
class BillActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    private val adapter = BillAdapter()

    override fun layoutId(): Int = R.layout.activity_bill

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("账单")
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

    override fun initData() {
        // Shows the list field of each emitted page; a null page gives a null list.
        viewModel.billList.observe(this) { adapter.setList(it?.list) }
        val now = Calendar.getInstance()
        // Calendar months start at 0, hence the +1: March becomes 3.
        viewModel.getBillList(Pair(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), 0, 1)
    }
}

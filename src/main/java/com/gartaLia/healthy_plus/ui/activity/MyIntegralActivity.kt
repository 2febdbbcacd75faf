/*
 * Shows the user's points total from App.currentUser and this month's point entries, reusing the
 * health-coin screen layout and the bill row layout.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.IntegralBean
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import java.util.Calendar

/**
 * 页面描述：我的积分：总积分与本月的积分明细
 */
class MyIntegralActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    /**
     * Each row shows the description, the time and a signed change built from addSum and cutSum.
     */
    private val adapter = object : BaseQuickAdapter<IntegralBean, BaseViewHolder>(R.layout.item_bill) {
        override fun convert(holder: BaseViewHolder, item: IntegralBean) {
            // Zero sums are dropped: addSum 5 and cutSum 0 give "+5"; 5 and 3 give "+5 -3"; both
            // zero give an empty string after trim.
            holder.setText(R.id.tv_desc, item.detailDesc)
                .setText(R.id.tv_time, item.createTime)
                .setText(R.id.tv_num, ((if (item.addSum > 0) "+${item.addSum} " else "") + (if (item.cutSum > 0) "-${item.cutSum}" else "")).trim())
        }
    }

    override fun layoutId(): Int {
        // Shares activity_health_coin, whose tv_over and rv views this screen fills.
        return R.layout.activity_health_coin
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("我的积分")
        findViewById<TextView>(R.id.tv_over).text = "积分：${App.currentUser.integral}"
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

    override fun initData() {
        viewModel.integralDetails.observe(this) { adapter.setList(it) }
        val now = Calendar.getInstance()
        // MONTH is zero-based, so +1 sends the calendar month, e.g. (year, 12) in December.
        viewModel.listIntegralDetails(Pair(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1))
    }
}

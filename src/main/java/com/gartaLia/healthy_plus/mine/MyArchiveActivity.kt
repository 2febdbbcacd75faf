/*
 * Loads the archive list from UserViewModel once at start and shows each entry's category label
 * and real name. Each archiveList update replaces the whole list.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.ArchiveBean
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity

/** 我的档案：用户的健康档案（getArchives），各以其类别（孕期、指标、备孕、产后）和姓名列出。 */
class MyArchiveActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.recycerview

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("我的档案")
        // Category codes arrive as strings. A code missing from this map is shown as it is, so
        // "419" reads 备孕档案 while an unknown "500" reads 500.
        val kinds = mapOf("417" to "孕期档案", "418" to "指标档案", "419" to "备孕档案", "420" to "产后档案")
        val adapter = object : BaseQuickAdapter<ArchiveBean, BaseViewHolder>(R.layout.item_bill) {
            override fun convert(holder: BaseViewHolder, item: ArchiveBean) {
                holder.setText(R.id.tv_desc, kinds[item.category] ?: item.category).setText(R.id.tv_time, item.realName)
            }
        }
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        viewModel.archiveList.observe(this) { adapter.setList(it) }
        viewModel.getArchives()
    }

    override fun initData() {
    }
}

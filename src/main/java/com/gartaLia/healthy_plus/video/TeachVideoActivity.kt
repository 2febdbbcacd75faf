/*
 * Shows a two-tab video screen: the base activity inflates the tab layout, then initView titles
 * the top bar, builds both fragments and binds them to the pager.
 */
package com.gartaLia.healthy_plus.video

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.home.TeachVideoFragment
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import kotlinx.android.synthetic.main.activity_tablayout.*

/** 宣教视频：“推荐”与“关注”两页，各是一个 TeachVideoFragment（arguments 的 type 0 / 1）。 */
class TeachVideoActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_tablayout

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("宣教视频")
        // List order fixes page order, so type 0 pairs with the first title and type 1 with the
        // second.
        val fragments = listOf(0, 1).map { type -> TeachVideoFragment().apply { arguments = Bundle().apply { putInt("type", type) } } }
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragments, listOf("推荐", "关注"))
        // Runs after the adapter is set, so the tabs are built from the pager's pages.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun initData() {}
}

/*
 * Sets up a tab layout over a view pager that holds one NoticeListFragment per title. The tabs are
 * bound to the pager, so they show the titles handed to ViewPagerAdapter.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_tablayout.*

/** 互动消息：评论（NoticeListFragment type 0）和点赞（type 1）。 */
class ActionNoticeActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    override fun layoutId(): Int = R.layout.activity_tablayout

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("互动消息")
        val titles = arrayListOf("评论", "点赞")
        val fragments = ArrayList<Fragment?>()
        titles.indices.forEach {
            // The loop index is also the fragment's "type" argument, so reordering the titles list
            // changes which list each tab loads.
            fragments.add(NoticeListFragment().apply { arguments = Bundle().apply { putInt("type", it) } })
        }
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragments, titles)
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun initData() {
    }
}

/*
 * Shows the collections screen as four titled tabs, each backed by a CollectListFragment whose
 * "type" argument is its tab index, paged through a ViewPagerAdapter and linked to the tab strip.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.NetViewModel
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_tablayout.*

class MyCollectActivity : BaseActivity<NetViewModel, ViewDataBinding>() {

    override fun layoutId(): Int =  R.layout.activity_tablayout

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle(resources.getString(R.string.my_collect))
        val tabArray = arrayListOf<String>("膳食","运动","产品","宣教视频")
        val fragmentList = arrayListOf<Fragment>()
        for (i in tabArray.indices) {
            tabLayout.addTab(tabLayout.newTab().setText(tabArray[i]))
            val fragment = CollectListFragment()
            val bundle = Bundle()
            // The index is all that tells the fragments apart, e.g. the second tab gets type 1, so
            // reordering tabArray changes which list each tab shows.
            bundle.putInt("type", i)
            fragment.arguments = bundle
            fragmentList.add(fragment)
        }
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager,fragmentList,tabArray)
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun initData() {
    }

}

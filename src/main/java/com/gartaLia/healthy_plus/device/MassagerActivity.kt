/*
 * Shows a two-page pager with MassagerFragment and MassagerInfoFragment, each titled by the tabs
 * list in the same order. tableLayout takes its tabs from the pager, and the settings icon opens
 * MassagerMoreActivity.
 */
package com.gartaLia.healthy_plus.device

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.event.MassagerInfoFragment
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import kotlinx.android.synthetic.main.activity_massager.*

class MassagerActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    override fun layoutId(): Int = R.layout.activity_massager

    override fun initView(savedInstanceState: Bundle?) {
        val tabs= arrayListOf("操作界面","使用说明")
        val fragments = ArrayList<Fragment>()
        fragments.add(MassagerFragment())
        fragments.add(MassagerInfoFragment())
        // Fragments and titles are paired by index, so both lists must keep the same length and
        // order.
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragments, tabs)
        tableLayout.setupWithViewPager(viewPager)
        iv_setting.setOnClickListener {
            OnIntent(MassagerMoreActivity::class.java)
        }
    }

    override fun initData() {

    }
}

/*
 * Shows the user's reservations in three tabs, each page being a ReserveListFragment. initView
 * creates each tab and its fragment in the same loop, so the tab order and the fragment order
 * always match, and then wires them to the ViewPager and the TabLayout.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseActivity
import androidx.databinding.ViewDataBinding
import kotlinx.android.synthetic.main.activity_tablayout.*

class MyReserveActivity : BaseActivity<HosViewModel, ViewDataBinding>() {

    override fun layoutId(): Int {

        return R.layout.activity_tablayout
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle(resources.getString(R.string.my_reserve))

        val titles: ArrayList<String> = arrayListOf("全部", "待就诊", "待评价")
        var fragments = ArrayList<Fragment?>()
        (0 until titles.size).forEach {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(it)))
            val fragment = ReserveListFragment()
            val bundle = Bundle()
            // The tab index becomes the filter: 0 for the first title, 1 for the second and 2 for
            // the third, and each fragment gets its own Bundle.
            bundle.putInt("type", it)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragments, titles);
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager);

    }

    override fun initData() {

    }

}

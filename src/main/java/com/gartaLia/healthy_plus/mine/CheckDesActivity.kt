/*
 * Builds a tabbed checkup-handbook screen. It asks HosViewModel to load the check list. When the
 * list LiveData emits, it creates one CheckDesFragment per CheckBean, passing the bean as the
 * "check" parcelable argument, and links the tabs to a ViewPager. Tab titles come from each bean's
 * weekTitle.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.CheckBean
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseActivity

class CheckDesActivity : BaseActivity<HosViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_tablayout
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("产检手册")
        viewModel.loadCheckList()
    }

    /**
     * Only ever appended to and never cleared, so every emission rebuilds the fragments from all
     * items received so far.
     */
    private var checkList: ArrayList<CheckBean> = ArrayList()

    override fun initData() {
        viewModel.getCheckListData().observe(this, Observer {
            checkList.addAll(it)
            val titles = ArrayList<String>()
            val fragments = ArrayList<Fragment>()
            for(i in checkList.indices){
                titles.add(checkList[i].weekTitle)
                // These manually added tabs are replaced when setupWithViewPager repopulates the
                // TabLayout from the adapter.
                findViewById<TabLayout>(R.id.tabLayout).addTab(
                    findViewById<TabLayout>(R.id.tabLayout).newTab().setText(checkList[i].weekTitle))
                val checkDesFragment = CheckDesFragment()
                val bundle = Bundle()
                bundle.putParcelable("check",checkList[i])
                checkDesFragment.arguments = bundle
                fragments.add(checkDesFragment)
            }
            // Titles and fragments are index-aligned, with one entry per bean.
            findViewById<ViewPager>(R.id.viewPager).adapter =
                ViewPagerAdapter(supportFragmentManager,fragments,titles)
            findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))
        })
    }
}

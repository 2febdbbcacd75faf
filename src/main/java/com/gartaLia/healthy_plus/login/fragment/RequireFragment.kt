/*
 * Sets up the demand list screen: a ViewPager of two RequireListFragment pages, each given an int
 * "type" argument, linked to a TabLayout. It also wires a search bar and a post button that open
 * WebActivity pages. The post button first checks login through App.instance.ensureLoggedIn.
 */
package com.gartaLia.healthy_plus.login.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.WebActivity
import com.gartaLia.healthy_plus.home.RequireListFragment
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.base.NoViewModel
import com.gartalia.baselibrary.utils.toGone

/**
 * 需求
 */
class RequireFragment : BaseFragment<NoViewModel, ViewDataBinding>() {
    
    override fun layoutId() = R.layout.fragment_require
    
    override fun initData() {
    }
    
    override fun initView(savedInstanceState: Bundle?, view: View) {
        setTopBarTitle("需求列表")
        // The back arrow is hidden on this screen.
        view.findViewById<View>(R.id.iv_return).toGone()
        val titles = arrayListOf<String>("推荐", "我的发布")
        val fragments = ArrayList<Fragment>()
        // j runs from high to low: the first pass adds the tab titles[1] and a fragment with type
        // 1, and the second adds titles[0] with type 0. The fragments list therefore holds type 1
        // at index 0 and type 0 at index 1.
        for (j in titles.indices.reversed()) {
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                .addTab(requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setText(titles[j]))
            val requireListFragment = RequireListFragment()
            val bundle = Bundle()
            // The type passed to each page is the title index j.
            bundle.putInt("type",j)
            requireListFragment.arguments = bundle
            fragments.add(requireListFragment)
        }
        // The adapter receives the fragments in loop order and the titles in their declared order;
        // setupWithViewPager then rebuilds the tabs from the adapter's titles.
        requireView().findViewById<ViewPager>(R.id.viewPager)
                .adapter = ViewPagerAdapter(childFragmentManager, fragments, titles)
        requireView().findViewById<TabLayout>(R.id.tabLayout)
                .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        view.findViewById<LinearLayout>(R.id.search_bar)
                .setOnClickListener {
                    // Skips the launch if the fragment is no longer attached and has no context.
                    context?.let {
                        WebActivity.start(it, "", "hospitalReList")
                    }
                }
        view.findViewById<TextView>(R.id.tv_post).setOnClickListener {
            // WebActivity is opened only if ensureLoggedIn returns true.
            if (App.instance.ensureLoggedIn(context)) {

                context?.apply { WebActivity.start(this, "", "releaseDemand") }
            }
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

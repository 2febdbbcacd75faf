/*
 * Pages a fixed fragment list. Only the current page is resumed, which BaseFragment.onVisible
 * relies on.
 */
package com.gartalia.baselibrary.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager + Fragment 的适配器，titles 为标签页的标题
 */
class ViewPagerAdapter @JvmOverloads constructor(
    fm: FragmentManager,
    private val fragments: List<Fragment?>,
    private val titles: List<String> = emptyList()
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A null entry throws here when its page is first needed.
     */
    override fun getItem(position: Int): Fragment = fragments[position]!!

    override fun getCount(): Int = fragments.size

    /**
     * Pages past the end of titles get no title.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}

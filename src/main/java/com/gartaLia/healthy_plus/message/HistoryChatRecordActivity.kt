/*
 * Hosts four chat-history tabs in a ViewPager, each tab a HistoryChatRecordFragment told its index
 * through the "type" argument. Page changes drive updateSearchVisibility, so the search bar and
 * the right-hand top-bar view appear only on the first tab. Tapping the search field opens
 * SearchHistoryChat with the activity's own type and id extras. The activity-level type is
 * separate from the per-tab index given to the fragments.
 */
package com.gartaLia.healthy_plus.message

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseActivity
import androidx.databinding.ViewDataBinding
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible
import kotlinx.android.synthetic.main.activity_history_chat.*

class HistoryChatRecordActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    private lateinit var fragments: ArrayList<Fragment>
    // Read from the "type" intent extra, defaulting to 2. It is only forwarded to the search
    // screen.
    var type = 2

    override fun layoutId(): Int {
        return R.layout.activity_history_chat
    }

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 2)
        setTopBarTitle("查找聊天记录")
        // The pager starts on tab 0, and onPageSelected does not fire for that first page, so
        // visibility is set here by hand.
        updateSearchVisibility(0)
        fragments = arrayListOf()
        val titles = arrayListOf<String>("全部", "图片", "视频", "文档")
        for (i in titles.indices) {
            tableLayout.addTab(tableLayout.newTab().setText(titles[i]));
            val recordFragment = HistoryChatRecordFragment()
            val bundle = Bundle()
            // Each fragment gets its tab index, 0 to 3, matching the order of titles.
            bundle.putInt("type", i)
            recordFragment.arguments = bundle
            fragments.add(recordFragment)
        }
        viewPager.adapter = ViewPagerAdapter(
            supportFragmentManager,
            fragments,
            titles
        )
        // With four pages, a limit of 4 keeps every fragment alive, so switching tabs does not
        // recreate them.
        viewPager.offscreenPageLimit = 4
        tableLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                updateSearchVisibility(position)
            }
        })
    }

    fun updateSearchVisibility(tab: Int) {
        // Any tab other than the first hides the search controls.
        if (tab != 0) {
            findViewById<View>(R.id.iv_right).toGone()
            search_bar.toGone()
        } else {
            findViewById<View>(R.id.iv_right).toVisible()
            search_bar.toVisible()
        }
    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        et_search.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", type)
            // The id is read straight from the intent at click time and may be null if the extra
            // is absent.
            bundle.putString("id", intent.getStringExtra("id"))
            startActivity(SearchHistoryChat::class.java, bundle)
        }
    }

    override fun initData() {

    }
}

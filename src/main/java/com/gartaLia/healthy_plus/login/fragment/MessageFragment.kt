/*
 * Builds a two-page screen with a message list page and a contact list page, shown in a ViewPager
 * and linked to a TabLayout. The tabs and pages share one title list, so page index 0 is messages
 * and index 1 is contacts. refreshMessages lets outside code ask the message page to reload, which
 * works only after initView has run.
 */
package com.gartaLia.healthy_plus.login.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.message.ContactListFragment
import com.gartaLia.healthy_plus.message.MessageListFragment
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.base.NoViewModel

/**
 * 消息
 */
class MessageFragment : BaseFragment<NoViewModel, ViewDataBinding>() {

    /**
     * Set only in initView; calling refreshMessages before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messageFragment: MessageListFragment
    
    override fun layoutId() = R.layout.fragment_message
    
    override fun initData() {
    }
    
    override fun initView(savedInstanceState: Bundle?, view: View) {
        val titles = arrayListOf<String>("消息", "联系人")
        val fragments = ArrayList<Fragment>()
        // TabLayout.setupWithViewPager clears the tabs and rebuilds them from the adapter's page
        // titles, so these manually added tabs are replaced.
        for (i in titles.indices) {
            view.findViewById<TabLayout>(R.id.tabLayout)
                .addTab(view.findViewById<TabLayout>(R.id.tabLayout).newTab().setText(titles[i]))
        }
        //消息
        messageFragment = MessageListFragment()
        // Fragments must be added in title order so that page 0 pairs with the first title and
        // page 1 with the second.
        fragments.add(messageFragment)
        //联系人
        val contactList = ContactListFragment()
        fragments.add(contactList)
        // childFragmentManager ties the pages to this fragment's own lifecycle rather than the
        // activity's.
        view.findViewById<ViewPager>(R.id.viewPager)
            .adapter = ViewPagerAdapter(childFragmentManager, fragments, titles)
        view.findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(view.findViewById<ViewPager>(R.id.viewPager))
    }
    
    /**
     * 刷新消息列表
     */
    fun refreshMessages() {
        // Delegates to the message list page.
        messageFragment.findChatRecords()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

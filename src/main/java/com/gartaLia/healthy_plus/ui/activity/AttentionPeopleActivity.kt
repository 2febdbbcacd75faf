package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.mine.MyAttendFragment
import com.gartaLia.healthy_plus.App
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import kotlinx.android.synthetic.main.activity_attention_people.*

class AttentionPeopleActivity : BaseActivity<NoViewModel, ViewDataBinding>() {
    companion object {
        const val USER_TYPE_KEY = "user_type"
        //用户
        const val USER_ROLE = 0

        //医生
        const val DOCTOR_ROLE = 1
    }

    override fun layoutId(): Int {
        return R.layout.activity_attention_people
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without an "id" extra the list belongs to the signed-in user.
        val id = intent.getStringExtra("id") ?: App.currentUser.userId
        val userType = intent.getIntExtra("type", USER_ROLE)
        setTopBarTitle(intent.getStringExtra("title") ?: "我的关注")
        val ids = arrayListOf<String>("用户", "医生")
        val fragments = arrayListOf<Fragment>()
        val size = ids.size
        for (index in 0 until size) {
            tableLayout.addTab(tableLayout.newTab().setText(ids[index]))
            val myAttendFragment = MyAttendFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            // USER_TYPE_KEY carries the caller's "type" extra unchanged. The per-tab value goes
            // under "type".
            bundle.putInt(USER_TYPE_KEY, userType)
            // type 1 (PersonHomeActivity's 关注TA的人): the person's fans
            bundle.putBoolean("fans", intent.getIntExtra("type", 0) == 1)
            // Tab 0 ("用户") gets 2 and tab 1 ("医生") gets 1, so swapping the order of ids swaps
            // which list each page shows.
            bundle.putInt("type", if (index == 0) 2 else 1)
            myAttendFragment.arguments = bundle
            fragments.add(myAttendFragment)
        }
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragments, ids)
        // Linking rebuilds the tabs from the adapter, so keep one title in ids per fragment.
        tableLayout.setupWithViewPager(viewPager)
    }
}

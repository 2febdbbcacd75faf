/*
 * Hosts two login fragments in a ViewPager, account login on page 0 and code login on page 1, and
 * uses a two-button RadioGroup as its tabs. Swiping checks the matching radio button. Checking a
 * button moves the pager and draws an underline under the chosen tab. The two listeners feed each
 * other: a swipe checks a button, and that button's change listener sets currentItem to the page
 * already shown.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.widget.RadioGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.fragment.AccountLoginFragment
import com.gartaLia.healthy_plus.ui.fragment.CodeLoginFragment
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The order of insertion sets the page indices, which must match rb1 for page 0 and rb2
        // for page 1.
        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(AccountLoginFragment())
        fragmentList.add(CodeLoginFragment())
        vp.adapter = ViewPagerAdapter(supportFragmentManager, fragmentList)
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Every page other than 0 maps to rb2, because the pager has only two pages.
                if (position == 0) {
                    rb1.isChecked = true
                } else {
                    rb2.isChecked = true
                }
            }
        })
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Reads rb1's state instead of checkedId, so any check that is not rb1 counts as
                // rb2.
                if (rb1.isChecked) {
                    // The underline drawable goes in the bottom slot, and passing 0 clears it from
                    // the other tab.
                    rb1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.login_tab_line)
                    rb2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    vp.currentItem = 0
                } else {
                    rb1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    rb2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.login_tab_line)
                    vp.currentItem = 1
                }
            }

        })
    }

    override fun initData() {
    }
}

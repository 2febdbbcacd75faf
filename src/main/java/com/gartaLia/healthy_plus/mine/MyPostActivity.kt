/*
 * Shows the signed-in user's own posts in a three-tab pager, with one list fragment per tab.
 * initView builds the tabs and gives every fragment the same arguments Bundle, which holds the
 * user id under "id". It then attaches the fragments to the ViewPager and links the TabLayout to
 * it. initData does nothing.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.NetViewModel
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_tablayout.*

class MyPostActivity : BaseActivity<NetViewModel, ViewDataBinding>() {

    override fun layoutId(): Int {

        return R.layout.activity_tablayout
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle(resources.getString(R.string.my_post))

        val titles: ArrayList<String> = arrayListOf("需求", "膳食", "运动")
        var fragments = ArrayList<Fragment?>()
        (0 until titles.size).forEach {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(it)))
        }
        val bundle = Bundle()
        val user = App.currentUser
        // With no current user, calling toString on the null userId yields the string "null", so
        // the fragments still receive a non-null value.
        bundle.putString("id", user?.userId.toString())
        val requiresListFragment = RequiresListFragment()
        requiresListFragment.arguments = bundle
        fragments.add(requiresListFragment)

        val recipeFragment = RecipeListFragment()
        recipeFragment.arguments = bundle
        fragments.add(recipeFragment)

        val sportFragment = UserSportFragment()
        sportFragment.arguments = bundle
        fragments.add(sportFragment)

        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragments, titles);
        // A limit of 2 with three pages keeps every fragment alive once it is created, so
        // switching tabs does not recreate them.
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager);

    }

    override fun initData() {

    }

}

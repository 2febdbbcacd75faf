/*
 * Shows the mall screen: a two-image banner, the user's integral and coin balances, a cart-count
 * badge, and one tab per product catalog. initView asks the view model for catalogs, and the
 * goodsCatalogs observer then builds the tabs and pager. onResume refreshes the balances and
 * requests the cart count, and that count's observer shows or hides the badge.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.ProductCatalog
import com.gartaLia.healthy_plus.ui.activity.MyIntegralActivity
import com.gartaLia.healthy_plus.ui.activity.SearchProductActivity
import com.gartaLia.healthy_plus.ui.activity.WebActivity
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseFragment

import com.gartalia.baselibrary.utils.ViewUtils
import com.widget.banner.loader.BannerImageLoader
import com.stx.xhb.androidx.entity.LocalImageInfo

import kotlinx.android.synthetic.main.fragment_mall.*

class MallFragment : BaseFragment<UserViewModel, ViewDataBinding>() {

    override fun layoutId(): Int = R.layout.fragment_mall

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?, view: View) {
        // Only starts the request; tabs appear once the goodsCatalogs observer in registerObserver
        // receives a non-null list.
        viewModel.listGoodsCatalog()
        val bannerList = ArrayList<LocalImageInfo>()
        bannerList.add(LocalImageInfo(R.mipmap.banner_mall1))
        bannerList.add(LocalImageInfo(R.mipmap.banner_mall2))
        xbanner.loadImage(BannerImageLoader())
        xbanner.setBannerData(R.layout.banner_item, bannerList)
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so balances changed in other screens show on return.
        App.currentUser.let {
            tv_integral.text = it.integral.toString()
            tv_coin.text = it.over.toString()
        }
        viewModel.queryCartItemAmount()
    }

    override fun initOnClickListener() {
        et_tittle_bar_search.setOnClickListener { OnIntent(SearchProductActivity::class.java) }

        iv_cart.setOnClickListener {
            context?.let { WebActivity.startWithRoleUrl(it, "", "cartList") }
        }

        tv_integral_detail.setOnClickListener { OnIntent(MyIntegralActivity::class.java) }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.goodsCatalogs.observe(this, Observer {
            if (it != null) {
                initTabLayout(it)
            }
        })

        viewModel.cartItemAmount.observe(this, Observer {
            if (it != null) {
                // A zero count hides the badge instead of showing "0"; a null count leaves the
                // badge as it was.
                if (it == 0) {
                    ViewUtils.hide(tv_cart_num)
                } else {
                    tv_cart_num.text = it.toString()
                    ViewUtils.show(tv_cart_num)
                }
            }
        })

    }

    private fun initTabLayout(list: ArrayList<ProductCatalog>) {
        val titles = ArrayList<String>()
        val mFragments = ArrayList<Fragment>()
        // Each catalog adds a title and a ProductListFragment at the same index, so page n matches
        // title n; the fragment gets the catalogId under "type".
        list.forEach { ii ->
            titles.add(ii.catalogName)
            val tab = tableLayout.newTab()
            tableLayout.addTab(tab.setText(ii.catalogName))

            val fragment = ProductListFragment()
            val bundle = Bundle()
            bundle.putInt("type", ii.catalogId)
            fragment.arguments = bundle
            mFragments.add(fragment)
        }
        // childFragmentManager nests the product pages under this fragment's lifecycle.
        vp.adapter = ViewPagerAdapter(childFragmentManager, mFragments, titles)
        tableLayout.setupWithViewPager(vp)
        // Keeps up to three pages on each side of the current one alive.
        vp.offscreenPageLimit = 3
    }
}

/*
 * Shows the profile page. Each time the fragment resumes, it copies the name, organisation
 * details, avatar, coin balance and points from App.currentUser into the views, so changes made on
 * other screens appear on return. The handlers attached in initOnClickListener open the profile,
 * coin, followed-people, income, collection and settings activities. The order and comment lists
 * open through WebActivity with a page key.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.ChargeCoinActivity
import com.gartaLia.healthy_plus.ui.activity.DocInfoActivity
import com.gartaLia.healthy_plus.ui.activity.HealthCoinActivity
import com.gartaLia.healthy_plus.ui.activity.AttentionPeopleActivity
import com.gartaLia.healthy_plus.mine.MyCollectActivity
import com.gartaLia.healthy_plus.mine.SettingActivity
import com.gartaLia.healthy_plus.ui.activity.WebActivity
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.utils.ImageLoader

/**
 * 个人中心
 */
class DocMineFragment : BaseFragment<UserViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.fragment_doc_mine
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {

    }

    /**
     * The views are filled here rather than in the empty initData, so the values are read again
     * after every return to this page.
     */
    override fun onResume() {
        super.onResume()
        App.currentUser.let {
            requireView().findViewById<TextView>(R.id.tv_name).text = it.realName
            // Joins three fields with two spaces between them; for example, orgName A, roleName B
            // and hospitalName C give "A  B  C".
            requireView().findViewById<TextView>(R.id.tv_desc).text = it.orgName + "  " + it.roleName + "  " + it.hospitalName
            // The avatar loads only while the fragment has a context; otherwise the ImageView is
            // left as it is.
            context?.let { it1 -> ImageLoader.loadCommon(it1, it.userImg, requireView().findViewById(R.id.iv_avatar)) }

            // over is shown as the health coin balance and integral as points, each after its
            // fixed label.
            requireView().findViewById<TextView>(R.id.tv_coin).text = "健康币：" + it.over
            requireView().findViewById<TextView>(R.id.tv_integral).text = "积分：" + it.integral
        }
    }

    override fun initOnClickListener() {
        // Calls the base implementation first, then attaches the handlers. Tapping the coin
        // balance opens ChargeCoinActivity, while the income entry opens HealthCoinActivity.
        super.initOnClickListener()
        requireView().findViewById<ConstraintLayout>(R.id.layout_information).setOnClickListener {
            OnIntent(DocInfoActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tv_coin).setOnClickListener {
            OnIntent(ChargeCoinActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tv_attention).setOnClickListener {
            OnIntent(AttentionPeopleActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tv_income).setOnClickListener {
            OnIntent(HealthCoinActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tv_collect).setOnClickListener {
            OnIntent(MyCollectActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tv_setting).setOnClickListener {
            OnIntent(SettingActivity::class.java)
        }

        requireView().findViewById<TextView>(R.id.tv_order).setOnClickListener {
            // Both web entries pass the same first argument and differ only in the page key:
            // orderList here, commentList below.
            context?.let { it1 -> WebActivity.startWithRoleUrl(it1, "", "orderList") }
        }

        requireView().findViewById<TextView>(R.id.tv_evaluate).setOnClickListener {
            context?.let { it1 -> WebActivity.startWithRoleUrl(it1, "", "commentList") }
        }

    }


}

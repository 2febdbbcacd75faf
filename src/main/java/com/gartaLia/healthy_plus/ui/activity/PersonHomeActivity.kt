/*
 * Shows one user's profile page. It reads the user id from the launching Intent, asks
 * UserViewModel for that user's profile and counts, and renders them when attentionUser emits. Two
 * tab fragments get the same id bundle, and they can relabel their tabs through setRecipeNum and
 * setSportNum. The follow button sends the opposite status; the attentionChanged observer then
 * flips the cached isAttention and redraws the button. id is lateinit and set in initView, so its
 * uses in initData and the click listeners depend on initView having run first.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.AttentionUserBean
import com.gartaLia.healthy_plus.ui.fragment.DynamicListFragment
import com.gartaLia.healthy_plus.ui.fragment.RecipeListFragment
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.adapter.ViewPagerAdapter
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.hide
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_person_home.*

class PersonHomeActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    private lateinit var id: String
    // Latest profile from attentionUser. It is null until the first load, so follow clicks do
    // nothing before then.
    var attentionUserBean: AttentionUserBean? = null

    companion object {
        /**
         * 启动本页面
         * @param context Context
         */
        fun start(context: Context, userId: String) {
            val bundle = Bundle()
            // The "id" key must match the extra that initView reads back.
            bundle.putString("id", userId)
            val intent = Intent(context, PersonHomeActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_person_home

    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws if the launching Intent has no "id" extra.
        id = intent.getStringExtra("id") as String
        //如果是自己的id 则隐藏关注按钮
        if (id == App.currentUser?.userId) {
            cb.hide()
        }

        // Title index 0 pairs with the first fragment added below, so the recipe list gets the
        // first title. Both fragments share this single Bundle.
        val titles = arrayListOf("食谱", "运动")
        val bundle = Bundle().apply {
            putString("id", id)
        }
        val fragments = ArrayList<Fragment>().apply {
            val dynamicListFragment = DynamicListFragment().apply {
                arguments = bundle
            }
            val recipeListFragment = RecipeListFragment().apply {
                arguments = bundle
            }

            // This order fixes tab 0 as the recipe list and tab 1 as the dynamic list, which
            // setRecipeNum and setSportNum rely on.
            add(recipeListFragment)
            add(dynamicListFragment)
        }
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragments, titles)
        tableLayout.setupWithViewPager(viewPager)

        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Pull-to-refresh repeats the initial request. If there is no current user,
                // toString sends the string "null". The spinner is stopped in the attentionUser
                // observer.
                viewModel.getAttentionUsers(App.currentUser?.userId.toString(), id)
            }
        })
        // The page has no paging, so only pull-down refresh is enabled.
        refresh_layout.setEnableLoadMore(false)
    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        cb.setOnClickListener {
            attentionUserBean?.let {
                // The local flag is not changed here. It flips only when attentionChanged emits.
                if (it.isAttention == 1) {
                    viewModel.updateAttentionStatus(id, 0)
                } else {
                    viewModel.updateAttentionStatus(id, 1)
                }
            }
        }

        tv_attention_num.setOnClickListener {
            val bundle = Bundle().apply {
                putString("id", id)
                putInt("type", 0)
                // Before the profile loads, nickName interpolates as "null" in the title.
                putString("title", "${attentionUserBean?.nickName}关注的人")
            }
            startActivity(AttentionPeopleActivity::class.java, bundle)
        }
        tv_comment_num.setOnClickListener {
            val bundle = Bundle().apply {
                putString("id", id)
                putInt("type", 1)
                putString("title", "关注${attentionUserBean?.nickName}的人")
            }
            startActivity(AttentionPeopleActivity::class.java, bundle)
        }
    }

    override fun initData() {
        viewModel.getAttentionUsers(App.currentUser?.userId.toString(), id)

        // On a null emission the views keep their old values, but the refresh spinner is still
        // finished below.
        viewModel.attentionUser.observe(this, Observer {
            attentionUserBean = it
            it?.let {
                //关注数量
                tv_attention_num.text = "${it.attentions}" + "关注"
                //粉丝数量
                tv_comment_num.text = "${it.fans}" + "粉丝"
                //获赞数量
                tv_praise_num.text = "${it.likes}" + "获赞"
                //加载头像
                ImageLoader.loadCommon(this, it.userImg, iv_avatar)
                //昵称
                tv_name.text = it.nickName
                //性别地址
                tv_sex.text = "${if (it.sex == 1) "女" else "男"}" + "     " + it.proviceCode

                setAttentionState()
            }
            // This runs outside the let, so a null result still ends the refresh.
            refresh_layout.finishRefresh()
        })

        // The local state is toggled instead of reloading, so the fan count shown is not updated
        // after following or unfollowing.
        viewModel.attentionChanged.observe(this, Observer {
            //关注状态改变
            attentionUserBean?.let { it ->
                it.isAttention = if (it.isAttention == 1) 0 else 1
                setAttentionState()
            }
        })
    }

    //设置关注状态
    private fun setAttentionState() {
        //关注状态
        attentionUserBean?.let {
            // Only 1 means followed. Any other value shows the unfollowed style.
            if (it.isAttention == 1) {
                cb.isChecked = true
                cb.text = "已关注"
            } else {
                cb.isChecked = false
                cb.text = "关注"
            }
        }
    }

    /**
     * 设置食谱数量
     * @param num Int
     */
     fun setRecipeNum(num: Int) {
        // getTabAt returns null if the tab does not exist yet, and then the label is left
        // unchanged.
        tableLayout.getTabAt(0)?.let {
            it.text = "食谱 ($num)"
        }
    }

    /**
     * 设置运动数量
     * @param num Int
     */
    fun setSportNum(num: Int) {
        // Index 1 is the dynamic-list tab, because of the order the fragments were added.
        tableLayout.getTabAt(1)?.let {
            it.text = "运动 ($num)"
        }
    }
}

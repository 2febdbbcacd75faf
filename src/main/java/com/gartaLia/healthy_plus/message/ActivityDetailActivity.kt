/*
 * Shows one outreach activity's details, loaded by the id in the launch intent, and lets the user
 * sign up once. initView asks HosViewModel to load the detail, fills the views and participant
 * list when it arrives, and keeps the bean in activityDetail so the button click and the sign-up
 * observer share its signUp flag.
 */
package com.gartaLia.healthy_plus.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.ActivityDetailBean
import com.gartaLia.healthy_plus.entity.ActivityUser
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartalia.baselibrary.base.BaseActivity
import androidx.databinding.ViewDataBinding
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_detail_activity.*

class ActivityDetailActivity : BaseActivity<HosViewModel, ViewDataBinding>() {

    // The click handler reads this signUp flag and the sign-up observer writes it; it is null
    // until the first load arrives.
    var activityDetail: ActivityDetailBean? = null

    override fun layoutId() = R.layout.activity_detail_activity

    override fun initView(savedInstanceState: Bundle?) {
        val id = intent.getStringExtra("id").toString()
        setTopBarTitle("宣教活动")
        viewModel.loadActivityDetail(id)
        // Every emission refills all views, while a null emission clears activityDetail and leaves
        // the views unchanged.
        viewModel.activityDetailData().observe(this, {
            activityDetail =it
            it?.let {
                tv_title.text = it.activityName
                tv_content.text = it.activityDesc
                tv_time.text = it.timeStr
                tv_address.text = it.address
                tv_remark.text = it.remark
                // signUp 0 means not yet registered; any other value shows the registered label.
                btn.text = if(it.signUp == 0)"我要参加" else "已报名"
                setupUserList(it.list)
                return@observe
            }

        })
        btn.setOnClickListener {
            // Only a loaded detail with signUp 0 sends a request; before loading, null == 0 is
            // false, so the tap is ignored.
            if(activityDetail?.signUp == 0){
                viewModel.signUpActivity(id)
            }
        }
        // Any value posted here counts as success; setting signUp to 1 makes later taps skip the
        // request.
        viewModel.signUpResult().observe(this,{
            ToastUtil.shortToast("报名成功")
            btn.text = "已报名"
            activityDetail?.signUp = 1
        })

    }

    override fun initData() {

    }

    // This runs on each detail emission, so the layout manager and adapter are replaced rather
    // than updated.
    private fun setupUserList(list:MutableList<ActivityUser>) {
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = object : BaseQuickAdapter<ActivityUser, BaseViewHolder>(
            R.layout.item_activity_user,
            list
        ) {
            override fun convert(holder: BaseViewHolder, item: ActivityUser) {
                ImageLoader.loadPortrait(
                    this@ActivityDetailActivity,
                    item.userImg,
                    holder.getView<ImageView>(R.id.iv_portrait)
                )
                holder.setText(R.id.tv_nickname,item.nickName)
                    .setText(R.id.tv_time,DateUtils.formatDate(item.createdTime))
            }
        }
    }
    
    companion object Starter{
        /**
         * Puts id under the "id" key that initView reads.
         */
        fun start(context: Context, id:String){
            Intent(context, ActivityDetailActivity::class.java).apply {
                putExtra("id",id)
            }.run(context::startActivity)

        }
    }
}

package com.gartaLia.healthy_plus.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import com.gartalia.baselibrary.utils.ImageLoader
import kotlinx.android.synthetic.main.activity_personal_info.*

class PersonalInfoActivity : BaseActivity<NoViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_personal_info
    }

    companion object {
        const val REQUEST_NAME = 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        setToolbarTitle("个人信息")
    }

    override fun initData() {
    }

    override fun onStart() {
        super.onStart()
        val bean = App.userBean
        ImageLoader.loadImage(this, bean?.userImg, iv)
        tv_name.text = bean?.nickName
    }

    override fun initOnClickListener() {
        layout_item_avatar.setOnClickListener {
            openActivity(HeadPortraitActivity::class.java)
        }
        tv_code.setOnClickListener {
            openActivity(MineCodeActivity::class.java)
        }
        layout_item_name.setOnClickListener {
            openActivityForResult(SetNameActivity::class.java, null, REQUEST_NAME)
        }
        tv_desc.setOnClickListener {
            WebActivity.startPage(this, "我的地址", "address")
        }
        tv_record.setOnClickListener {
            openActivity(CompleteInfoActivity::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            REQUEST_NAME -> {
                tv_name.text = data?.getStringExtra("name")
            }
        }
    }
}

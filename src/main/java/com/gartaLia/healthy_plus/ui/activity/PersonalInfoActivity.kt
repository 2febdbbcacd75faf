/*
 * Settings screen for the logged-in user. It shows the avatar and nickname from App.currentUser,
 * and each row opens an editing screen. The header is reloaded in onStart, so returning from any
 * child screen shows the current App.currentUser values. The name row also uses a result request,
 * and its returned "name" extra is written straight into the label.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.login.activity.CompleteInfoActivity
import com.gartaLia.healthy_plus.mine.CodeActivity
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import com.gartalia.baselibrary.utils.ImageLoader
import kotlinx.android.synthetic.main.activity_personal_info.*

class PersonalInfoActivity : BaseActivity<NoViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_personal_info
    }

    companion object {
        /**
         * Request code for SetNameActivity, matched in onActivityResult.
         */
        const val REQUEST_NAME = 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("个人信息")
    }

    override fun initData() {
    }

    // Using onStart instead of initData re-reads the user every time the screen becomes visible
    // again.
    override fun onStart() {
        super.onStart()
        val bean = App.currentUser
        // If there is no current user, a null image source is passed to the loader.
        ImageLoader.loadPortrait(this, bean?.userImg, iv)
        tv_name.text = bean?.nickName
    }

    override fun initOnClickListener() {
        layout_item_avatar.setOnClickListener {
            OnIntent(HeadPortraitActivity::class.java)
        }
        tv_code.setOnClickListener {
            OnIntent(CodeActivity::class.java)
        }
        layout_item_name.setOnClickListener {
            startActivityForResult(SetNameActivity::class.java, null, REQUEST_NAME)
        }
        tv_desc.setOnClickListener {
            WebActivity.startWithRoleUrl(this, "我的地址", "address")
        }
        tv_record.setOnClickListener {
            OnIntent(CompleteInfoActivity::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed child screen leaves the label unchanged.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            REQUEST_NAME -> {
                // On return this runs after onStart, so the returned name replaces the nickname
                // onStart just read. A missing extra clears the label.
                tv_name.text = data?.getStringExtra("name")
            }
        }
    }
}

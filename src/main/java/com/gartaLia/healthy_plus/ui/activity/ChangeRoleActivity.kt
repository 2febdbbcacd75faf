/*
 * Shows whether the current user is a doctor or a regular user. When the icon is tapped, it asks
 * UserViewModel to look up the account for the stored phone number, passing a boolean that is the
 * opposite of isDoc. Any non-null value later emitted by currentUser clears ActivityManager's
 * activities and opens MainActivity, so that emission is what completes the switch.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartaLia.healthy_plus.login.activity.MainActivity
import com.gartalia.baselibrary.ActivityManager
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.SpUtil
import kotlinx.android.synthetic.main.activity_change_role.*

class ChangeRoleActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_change_role
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        val sUserManager = App.currentUser
        val iconRes: Int
        var lUserType = ""
        // With no current user, the label and icon are left unset and lUserType stays empty, so a
        // tap takes the else branch and passes true.
        if (sUserManager != null) {
            if (sUserManager.isDoc) {
                lUserType = "医生"
                iconRes = R.mipmap.icon_doctor
            } else {
                lUserType = "用户"
                iconRes = R.mipmap.icon_user
            }

            tv_role.setText("“您当前的身份是${lUserType}”")
            ImageLoader.loadCommon(this, iconRes, iv)
        }
        btn_exit.setOnClickListener {
            finish()
        }
        iv.setOnClickListener {
            // For example, a doctor's tap passes false, while a regular user's tap passes true.
            if (lUserType == "医生") {
                viewModel.getUsersBaseByUserName(SpUtil.getString("phone"), false)
            } else {
                viewModel.getUsersBaseByUserName(SpUtil.getString("phone"), true)
            }
        }
        // A null emission is ignored, so the screen stays open until a real user arrives.
        viewModel.currentUser.observe(this, Observer {
            if (it != null) {
                ActivityManager.getInstance().clearActivity()

                startActivity(MainActivity::class.java)
            }
        })
    }
}

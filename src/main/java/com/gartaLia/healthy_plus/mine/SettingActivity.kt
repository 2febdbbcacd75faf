/*
 * Settings screen that hides the help and role-change entries, shows the current cache size and
 * routes clicks by view id to the account, role-change, feedback, about, logout and cache-clearing
 * actions. Logout tears down session state step by step before opening the login screen. Cache
 * clearing waits for a confirmation dialog and then refreshes the size label.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.ui.activity.ChangeRoleActivity
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.UserBean

import com.gartaLia.healthy_plus.ui.activity.LoginActivity
import com.gartaLia.healthy_plus.net.NetViewModel
import com.gartalia.baselibrary.ActivityManager
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.CleanDataUtils
import com.gartalia.baselibrary.utils.SpUtil
import com.gartalia.baselibrary.utils.toGone
import com.afollestad.materialdialogs.MaterialDialog
import com.gartalia.baselibrary.socket.SocketClient

class SettingActivity : BaseActivity<NetViewModel, ViewDataBinding>(), View.OnClickListener {
    override fun layoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("设置")
        findViewById<TextView>(R.id.tv_help).toGone()
        findViewById<ConstraintLayout>(R.id.layout_change).toGone()

        // Reading the cache size can throw. The exception is only printed, so tv_cache keeps
        // whatever text the layout gives it.
        try{
            val tvCache=findViewById<TextView>(R.id.tv_cache)
            tvCache.text= CleanDataUtils.getTotalCacheSize(this@SettingActivity);
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun initData() {
    }

    /**
     * Dispatches by view id, and an id without a branch does nothing.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_account->{
                OnIntent(AccountActivity::class.java)
            }
            R.id.layout_change->{
                OnIntent(ChangeRoleActivity::class.java)
            }
            R.id.tv_out->{
                // The socket is closed and the stored preferences are wiped before the in-memory
                // user is replaced, so none of the old session's state is left for the next login.
                SocketClient.getInstance().close()
                SpUtil.clear()
                // currentUser is set to a fresh UserBean rather than null, so code that only
                // checks currentUser for null still finds an object after logout.
                App.currentUser = UserBean()
                ActivityManager.getInstance().clearActivity()
                OnIntent(LoginActivity::class.java)

            }
            R.id.tv_feedback->{
                OnIntent(FeedbackActivity::class.java)
            }
            R.id.tv_about->{
                OnIntent(com.gartaLia.healthy_plus.mine.AboutActivity::class.java)

            }
            R.id.layout_cache->{
                MaterialDialog(this)
                    .message(null, "是否清空应用缓存")
                    .positiveButton(null, null) { dialog ->
                        dialog.dismiss()
                        // The size is read again after clearing instead of being set to zero, so
                        // the label shows whatever the clear left behind.
                        CleanDataUtils.clearAllCache(this@SettingActivity)
                        val totalCacheSize=CleanDataUtils.getTotalCacheSize(this@SettingActivity)
                        val tvCache=findViewById<TextView>(R.id.tv_cache)
                        tvCache.text=totalCacheSize
                    }
                    .negativeButton(null, null) { dialog -> dialog.dismiss() }

                    .show()
            }
        }
    }


}

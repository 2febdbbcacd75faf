/*
 * Runs the profile tab: it shows the current user's name, coin and points line and portrait, shows
 * a dot on the message icon when any message count is non-zero, and routes taps to other screens.
 * The fragment is its own click listener, so every view registered in initView goes through
 * onClick. onClick handles the login prompt and the add-menu popup first, then requires login for
 * the remaining entries. User info is read from App.currentUser and redrawn in onResume; message
 * counts come from the UserViewModel and are requested again each time onVisible runs while the
 * lifecycle is exactly STARTED.
 */
package com.gartaLia.healthy_plus.mine

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.WebActivity
import com.gartaLia.healthy_plus.ui.activity.MyIntegralActivity
import com.gartaLia.healthy_plus.entity.MessageCount
import com.gartaLia.healthy_plus.ui.activity.LoginActivity
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartaLia.healthy_plus.ui.activity.PersonalInfoActivity
import com.gartaLia.healthy_plus.ui.activity.AttentionPeopleActivity
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.dip2px
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible
import com.gartalia.baselibrary.widget.CustomPopupWindow

class MineFragment() : BaseFragment<UserViewModel, ViewDataBinding>(), View.OnClickListener {
    override fun layoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        // Only the logged-in look is set here; refreshUserInfo also runs in onResume, so the text
        // is filled there as well.
        if(App.instance.isLoggedIn()){
            requireView().findViewById<ImageView>(R.id.iv_bg).setBackgroundResource(R.mipmap.bg_mine)
            requireView().findViewById<TextView>(R.id.tv_coin).setTextColor(Color.WHITE)
            refreshUserInfo()
        }
        requireView().findViewById<TextView>(R.id.tv_name).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_edit).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_archive).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_tool).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_attention).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_reserve).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_integral).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_post).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_suggest).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_order).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_collect).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_setting).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_add).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_msg).setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUserInfo() {
        // App.currentUser is read on every call, so the view shows whatever it holds at that
        // moment; when it is null, nothing in the view changes.
        val user = App.currentUser
        if (user != null) {
            requireView().findViewById<TextView>(R.id.tv_name).setText(user.nickName)
            // For example, an over of 12 and an integral of 300 give "健康币 12  |  积分 300".
            requireView().findViewById<TextView>(R.id.tv_coin).setText("健康币 " + user.over + "  |  积分 " + user.integral)
            // The portrait load is skipped when the fragment has no context.
            context?.let {
                ImageLoader.loadPortrait(
                    it,
                    user.userImg, requireView().findViewById(R.id.iv)
                )
            }
            // The same resource that initView sets as a background is set here as the image
            // content.
            requireView().findViewById<ImageView>(R.id.iv_bg).setImageResource(R.mipmap.bg_mine)

        }
    }

    /**
     * Left empty; message counts are requested in onVisible instead.
     */
    override fun initData() {
    }

    override fun onVisible() {
        super.onVisible()
        // This is an equality check, so the request and observer setup run only when the state is
        // exactly STARTED, not when it is CREATED or RESUMED.
        if ((lifecycle.currentState==Lifecycle.State.STARTED)){
            viewModel.getMessageCount(false)
            // Removing this owner's existing observers first keeps repeated onVisible calls from
            // stacking observers that would each update the dot for the same value.
            viewModel.messageCount.removeObservers(this)
            viewModel.messageCount.observe(this, Observer<MessageCount?> { if (it == null) return@Observer
                // The dot is hidden only when all three counts are zero; counts of 0, 2 and 0 show
                // it.
                if(it.systemCount == 0 && it.likeAndCommentCount == 0 && it.checkCount == 0){
                    requireView().findViewById<ImageView>(R.id.iv_point).toGone()
                }else{
                    requireView().findViewById<ImageView>(R.id.iv_point).toVisible()
                }
            })
        }
    }

    override fun onClick(v: View) {
        // A logged-out user sees the login prompt in place of the name
        if (v.id == R.id.tv_name) {
            // If the name view shows the login prompt text, the tap opens login and stops;
            // otherwise it falls through to the login-guarded personal info route.
            if (requireView().findViewById<TextView>(R.id.tv_name).text.toString().equals("点击登录")) {
                OnIntent(LoginActivity::class.java)
                return
            }
        }
        // The popup is handled before the login check, so it opens for logged-out users too; each
        // item checks login itself and dismisses the popup only when that check passes.
        if (v.id == R.id.iv_add) {
            val pop = CustomPopupWindow.Builder(context)
                .setContentView(R.layout.item_top)
                .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
            pop.getContentView().findViewById<TextView>(R.id.tv_scan).setOnClickListener() {
                if(App.instance.ensureLoggedIn(context)){
                    OnIntent(ScanCodeActivity::class.java)
                    pop.dismiss()
                }
            }
            pop.getContentView().findViewById<TextView>(R.id.tv_code).setOnClickListener() {
                if(App.instance.ensureLoggedIn(context)){
                    OnIntent(CodeActivity::class.java)
                    pop.dismiss()
                }
            }
            // Anchored under iv_add and shifted left by 71 dp, converted to pixels with dip2px.
            pop.showAsDropDown(
                requireView().findViewById<ImageView>(R.id.iv_add),
                -dip2px(context, 71),
                0,
                Gravity.BOTTOM
            )
            return
        }
        // Every route below needs a logged-in user; when ensureLoggedIn returns false, the tap
        // does nothing more.
        if (!App.instance.ensureLoggedIn(context)) {
            return
        }
        when (v.id) {
            // tv_name reaches this branch only when it is not showing the login prompt text.
            R.id.iv_edit, R.id.tv_name -> {
                OnIntent(PersonalInfoActivity::class.java)
            }
            R.id.tv_collect -> {
                OnIntent(MyCollectActivity::class.java)
            }
            R.id.tv_attention -> {
                OnIntent(AttentionPeopleActivity::class.java)
            }
            R.id.tv_integral -> {
                OnIntent(MyIntegralActivity::class.java)
            }
            R.id.tv_post -> {
                OnIntent(MyPostActivity::class.java)
            }
            R.id.tv_archive -> {
                OnIntent(MyArchiveActivity::class.java)
            }
            R.id.tv_tool -> {
                OnIntent(ToolsActivity::class.java)
            }
            R.id.tv_reserve -> {
                OnIntent(MyReserveActivity::class.java)
            }
            R.id.tv_setting -> {
                OnIntent(SettingActivity::class.java)
            }

            // The order list opens in WebActivity through startWithRoleUrl and is skipped when the
            // fragment has no context.
            R.id.tv_order -> {
                context?.let {
                    WebActivity.startWithRoleUrl(it,"","orderList")

                }
            }
            R.id.iv_msg -> {
                OnIntent(MessageActivity::class.java)
            }
            // Also skipped when there is no context.
            R.id.tv_suggest -> {
                context?.let {
                    DocSuggestActivity.Starter.start(it,"")

                }

            }
        }
    }

    /**
     * Redraws user info every time the fragment resumes, not only when initView runs.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }
}

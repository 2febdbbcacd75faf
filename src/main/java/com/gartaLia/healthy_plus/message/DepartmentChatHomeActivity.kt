/*
 * Shows a department's profile card from a Friend handed over in the launching Intent, and routes
 * the user onward when they tap send. The tap only calls UserViewModel.checkChat. The actual
 * navigation happens later, in the chatState observer set up in initData, which picks the chat
 * screen or the package-selection screen from the returned state.
 */
package com.gartaLia.healthy_plus.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Friend
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import androidx.databinding.ViewDataBinding
import com.gartalia.baselibrary.utils.ImageLoader

/**
 * 科室的聊天主页面
 */
class DepartmentChatHomeActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    private lateinit var friend: Friend
    override fun layoutId(): Int {
        return R.layout.activity_department_chat_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The Friend must have been put under the "bean" key, as start does; if it is absent, the
        // !! throws and the screen fails to open.
        friend = intent.getParcelableExtra<Friend>("bean")!!
        val url = friend.userImg
        ImageLoader.loadCommon(this, url, findViewById(R.id.iv))
        findViewById<TextView>(R.id.tv_hospital).text = friend.hosName
        findViewById<TextView>(R.id.tv_department).text = friend.nickName
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            viewModel.checkChat(friend.friendId)
        }
    }

    override fun initData() {
        viewModel.chatState.observe(this, Observer {
            // States -1 and 1 both open ChatActivity with the same friend fields and differ only
            // in the extra false passed for -1; state 0 opens package selection, and any other
            // value does nothing.
            if (it == -1) {
                //跳转到聊天页
                ChatActivity.start(
                    this,
                    friend.friendId,
                    friend.userImg,
                    friend.nickName,
                    friend.friendType,
                    friend.hosName, false
                )

            } else if (it == 0) {
                //跳转到选择套餐页
                PackageListActivity.start(
                    this,
                    friend.friendId,
                    friend.nickName,
                    friend.hosName,
                    friend.userImg
                )
            } else if (it == 1) {
                //跳转到聊天页
                ChatActivity.start(
                    this,
                    friend.friendId,
                    friend.userImg,
                    friend.nickName,
                    friend.friendType,
                    friend.hosName
                )
            }
        })
    }

    companion object {
        /**
         * The context is nullable, and when it is null no activity is started.
         */
        fun start(context: Context?, friend: Friend) {
            val intent = Intent(context, DepartmentChatHomeActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("bean", friend)
            intent.putExtras(bundle)
            context?.startActivity(intent)
        }
    }
}

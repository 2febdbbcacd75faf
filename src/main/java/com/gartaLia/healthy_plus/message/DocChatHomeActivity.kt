/*
 * Shows one contact's profile card, built from a Friend object passed in the launch extras under
 * the key "bean". start packs the Friend as a Parcelable, and initView reads it back to fill the
 * avatar and name. initView also wires two buttons: one opens DocPageActivity with the friend's
 * id, and the other opens ChatActivity with the friend's id, image, name, type and hospital name.
 */
package com.gartaLia.healthy_plus.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Friend
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import androidx.databinding.ViewDataBinding
import com.gartalia.baselibrary.utils.ImageLoader

class DocChatHomeActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    companion object {
        fun start(context: Context?, friend: Friend) {
            val intent = Intent(context, DocChatHomeActivity::class.java)
            val bundle = Bundle().apply {
                putParcelable("bean", friend)
            }
            intent.putExtras(bundle)
            context?.startActivity(intent)
        }
    }

    override fun layoutId() = R.layout.activity_doc_chat_home

    override fun initView(savedInstanceState: Bundle?) {
        // The !! makes launch fail if the "bean" extra is missing, so the screen expects to be
        // opened through start.
        val friend = intent.getParcelableExtra<Friend>("bean")!!

        val userImg = friend.userImg
        ImageLoader.loadCommon(this,userImg,findViewById<ImageView>(R.id.iv))

        findViewById<TextView>(R.id.tv_name).text = friend.nickName

        findViewById<TextView>(R.id.tv_home).setOnClickListener {
            DocPageActivity.start(this,friend.friendId)
        }

        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            ChatActivity.start(this,friend.friendId,friend.userImg,friend.nickName,friend.friendType,friend.hosName)
        }
    }

    override fun initData() {

    }

}

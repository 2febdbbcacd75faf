/*
 * Profile page for a user, launched through start with the user id passed as the "id" extra. It
 * asks UserViewModel for that user's follow data, fills the header views and the follow checkbox
 * from the result, and embeds DocPostFragment with the same id. The loaded AttentionUserBean is
 * held in a local variable that the checkbox click listener and the attentionDone observer share.
 */
package com.gartaLia.healthy_plus.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.AttentionUserBean
import com.gartaLia.healthy_plus.message.DocPostFragment
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.widget.QCheckBox

class UserPageActivity: BaseActivity<UserViewModel, ViewDataBinding>(){
    override fun layoutId(): Int {
        return R.layout.activity_user_page
    }
    companion object{
        fun start(context: Context, userId:String){
            val intent=Intent(context,UserPageActivity::class.java)
            intent.putExtra("id",userId)
            context.startActivity(intent)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        // getStringExtra yields null when the extra is absent, and toString then turns it into the
        // text "null".
        val userId = intent.getStringExtra("id").toString()
        var attentionUser:AttentionUserBean?=null
        val app = App.currentUser
        // Viewing one's own page hides the follow checkbox. The ids are compared as strings.
        if(userId==app?.userId.toString()){
            findViewById<QCheckBox>(R.id.cb).toGone()
        }
        viewModel.getAttentionUser(userId)
        // Null emissions are skipped, which leaves attentionUser and the views unchanged.
        viewModel.attentionUser.observe(this){
            it?.let {
                attentionUser=it
                ImageLoader.loadPortrait(this,it.userImg,findViewById(R.id.iv))
                findViewById<TextView>(R.id.tv_name).text=it.nickName
                findViewById<TextView>(R.id.tv_attention).text="关注  "+it.attentions
                findViewById<TextView>(R.id.tv_fans).text="粉丝  "+it.fans
                // isAttention 1 means followed, and any other value is shown as not followed.
                if(it.isAttention==1){
                    findViewById<QCheckBox>(R.id.cb).isChecked=true
                    findViewById<QCheckBox>(R.id.cb).text="已关注"
                } else{
                    findViewById<QCheckBox>(R.id.cb).isChecked=false
                    findViewById<QCheckBox>(R.id.cb).text="未关注"
                }
            }
        }
        val bundle=Bundle()
        bundle.putString("id",userId)
        val fragment=DocPostFragment()
        fragment.arguments=bundle
        supportFragmentManager.beginTransaction().add(R.id.fragment_content,fragment).commit()
        // A click before the first load finds attentionUser null and sends nothing. Otherwise it
        // requests the opposite state, so isAttention 1 sends 0.
        findViewById<QCheckBox>(R.id.cb).setOnClickListener {
            attentionUser?.let {
                viewModel.changeAttention(userId, if(it.isAttention==1) 0 else 1)
            }
        }
        // The local bean is flipped only when attentionDone emits, so the next click requests the
        // opposite of the new state. Only the label is updated here, not isChecked.
        viewModel.attentionDone.observe(this){
            attentionUser?.let {
                it.isAttention=if(it.isAttention==1) 0 else 1
                findViewById<QCheckBox>(R.id.cb).text=if(it.isAttention==1) "已关注" else "未关注"
            }

        }

    }

    override fun initData() {
    }
}

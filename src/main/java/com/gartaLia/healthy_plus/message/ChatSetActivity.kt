/*
 * Sets up the chat settings screen, whose three rows act on the type and id extras. type picks
 * what the first row opens and its label, the second row forwards both extras to the chat history
 * screen, and the third confirms before posting a clear event on the default EventBus.
 */
package com.gartaLia.healthy_plus.message

import android.os.Bundle

import com.afollestad.materialdialogs.MaterialDialog
import com.gartaLia.healthy_plus.event.ClearChatRecordEvent
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.mine.DocSuggestActivity
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import androidx.databinding.ViewDataBinding

import kotlinx.android.synthetic.main.activity_chat_set.*

import org.greenrobot.eventbus.EventBus

class ChatSetActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    override fun layoutId() = R.layout.activity_chat_set

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("聊天设置")
        // type defaults to 1. The first row handles only 1 and 2, so any other value makes it do
        // nothing.
        val type = intent.getIntExtra("type",1)
        val id = intent.getStringExtra("id").toString()
        // Only type 2 relabels the first row; other types keep the layout's label.
        if(type == 2){
            tv1.text = "医生建议"
        }
        tv1.setOnClickListener {
            when(type){
                1->{
                    Bundle().apply { putString("id",id) }.run {
                        startActivity(SetMealListActivity::class.java,this)
                    }
                }
                2->{
                    DocSuggestActivity.Starter.start(this,id)
                }
            }
        }
        tv2.setOnClickListener {
            Bundle().apply {
                putString("id",id)
                putInt("type",type)
            }.run {
                startActivity(HistoryChatRecordActivity::class.java, this)
            }
        }
        //清空聊天记录
        tv3.setOnClickListener {
            // The event is posted only from the positive button; the negative button has no
            // callback.
            MaterialDialog(this).title(text = "是否清空聊天记录").positiveButton {
                    EventBus.getDefault().post(ClearChatRecordEvent())
                    it.dismiss()
                }.negativeButton().show()
        }
    }


    override fun initData() {
    }

}

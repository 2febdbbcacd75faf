package com.gartaLia.healthy_plus.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.ChatRecord
import com.gartaLia.healthy_plus.event.ClearChatRecordEvent
import com.gartaLia.healthy_plus.ui.activity.HospitalDetailActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 与医生（type 2）或科室聊天：聊天页即 HospitalDetailActivity，加上对方的名字、聊天设置（ChatSetActivity），
 * 以及清空聊天记录（ChatSetActivity 发出 ClearChatRecordEvent 时删掉这场聊天存下的消息）。
 */
class ChatActivity : HospitalDetailActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing "name" extra shows the text "null" as the title.
        setTopBarTitle(intent.getStringExtra("name").toString())
        setRightText("设置") {
            startActivity(ChatSetActivity::class.java, Bundle().apply {
                putString("id", intent.getStringExtra("id"))
                // When no type was passed, this defaults to 2.
                putInt("type", intent.getIntExtra("type", 2))
            })
        }
    }

    /**
     * Runs on the main thread because it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearChatRecord(event: ClearChatRecordEvent) {
        val db = FlowManager.getDatabaseForTable(BaseMsg::class.java)
        // Deletes only the messages currently held in datas. The cast throws if datas holds
        // anything other than BaseMsg.
        datas.forEach { FlowManager.getModelAdapter(BaseMsg::class.java).delete(it as BaseMsg, db) }
        datas.clear()
        adapter.notifyDataSetChanged()
    }

    companion object {
        /** needPackage: false when the department's chat needs no package (isChat -1); bean: the conversation opened from 消息, whose unread count is cleared when it is left. */
        fun start(context: Context, id: String, img: String, name: String, type: Int, hosName: String, needPackage: Boolean = true, bean: ChatRecord? = null) {
            context.startActivity(
                Intent(context, ChatActivity::class.java).putExtra("id", id).putExtra("type", type).putExtra("name", name).putExtra("bean", bean)
                    .putExtra("img", img).putExtra("hosName", hosName).putExtra("needPackage", needPackage)
            )
        }
    }
}

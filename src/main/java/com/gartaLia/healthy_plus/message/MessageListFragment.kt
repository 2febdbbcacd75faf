/*
 * Shows the user's chat sessions loaded by InquiryHistoryLoader and pushes their total unread
 * count to MainActivity. The list is reloaded when the fragment becomes visible and when any of
 * three EventBus events arrives on the main thread. Loading runs on the IO dispatcher, and the
 * adapter is updated back in the fragment's lifecycle scope. A tap opens ChatActivity with the
 * session's other party and the record itself.
 */
package com.gartaLia.healthy_plus.message

import android.os.Bundle
import android.view.View
import app.wrapper.ChatRecordWrapper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.ChatRecord
import com.gartaLia.healthy_plus.entity.MsgBody
import com.gartaLia.healthy_plus.event.ChatUpdateEvent
import com.gartaLia.healthy_plus.event.RefreshChatRecordEvent
import com.gartaLia.healthy_plus.login.activity.MainActivity
import com.gartaLia.healthy_plus.ui.fragment.InquiryHistoryLoader
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.base.NoViewModel
import com.google.gson.Gson
import kotlinx.android.synthetic.main.recycerview.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息：与医生、科室的会话（本地 ChatRecord 表），各自的未读数；未读总数显示在主页面的消息标签上。
 * 会话新增、更新（SaveChatRecordCoroutine）或看过（HospitalDetailActivity）时重新读出
 */
class MessageListFragment : BaseFragment<NoViewModel, ViewDataBinding>() {

    override var isNeedEventBus = true

    private val adapter = object : BaseQuickAdapter<ChatRecord, BaseViewHolder>(R.layout.item_chat) {
        override fun convert(holder: BaseViewHolder, item: ChatRecord) {
            // The last message is stored as JSON and parsed on each bind for its txt. A null or
            // empty msgBody parses to null, so the preview is blank.
            holder.setText(R.id.tv_name, item.otherName)
                .setText(R.id.tv_content, Gson().fromJson(item.msgBody, MsgBody::class.java)?.txt)
                .setText(R.id.tv_num, item.unReadNum.toString())
                .setGone(R.id.tv_num, item.unReadNum == 0)
        }
    }

    override fun layoutId() = R.layout.recycerview

    override fun initView(savedInstanceState: Bundle?, view: View) {
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val record = adapter.getItem(position)
            // Missing other-party fields are passed as empty strings, and the argument after
            // fromType is always empty here.
            ChatActivity.start(requireContext(), record.otherId ?: "", record.otherImage ?: "", record.otherName ?: "", record.fromType, "", bean = record)
        }
    }

    /**
     * Reloads every time the fragment becomes visible, so counts changed elsewhere show up.
     */
    override fun onVisible() {
        super.onVisible()
        findChatRecords()
    }

    /**
     * All three event types lead to the same full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatRecordWrapper) { findChatRecords() }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatUpdateEvent) { findChatRecords() }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshChatRecordEvent) { findChatRecords() }

    /** 重新读出会话列表 */
    fun findChatRecords() {
        lifecycleScope.launch {
            // The loader is run off the main thread, receiving the withContext coroutine scope.
            val records = withContext(Dispatchers.IO) { InquiryHistoryLoader().invoke(this) }
            adapter.setList(records)
            (activity as? MainActivity)?.setUnreadCount(records.sumOf { it.unReadNum })
        }
    }
}

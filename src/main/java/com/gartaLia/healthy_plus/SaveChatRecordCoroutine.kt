package com.gartaLia.healthy_plus

import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.entity.ChatRecord
import com.gartaLia.healthy_plus.entity.ChatRecord_Table
import com.gartaLia.healthy_plus.entity.MsgBody
import h.i.k.h0
import h.i.k.o0
import kotlinx.coroutines.CoroutineScope
import app.wrapper.ChatRecordWrapper
import lib.app.core.event.ChatUpdateEvent
import n.a.a.c

class SaveChatRecordCoroutine(val chatRecord: ChatRecord, val msgBody: MsgBody) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // 查找双方之间已有的会话记录(两个方向)
        val queryList = o0.q().T(ChatRecord::class)
            .f1(h0.a(ChatRecord_Table.fromId.e0(chatRecord.fromId), ChatRecord_Table.toId.e0(chatRecord.toId)))
            .k1(h0.a(ChatRecord_Table.fromId.e0(chatRecord.toId), ChatRecord_Table.toId.e0(chatRecord.fromId)))
            .B0(FlowManager.j(ChatRecord::class.java))
        if (queryList?.isNotEmpty() == true) {
            chatRecord.unReadNum = queryList[0].unReadNum + 1
            chatRecord.sort = queryList[0].sort
            chatRecord.rowId = queryList[0].rowId
        }
        if (msgBody.dealNumber != null && msgBody.dealNumber != 0) {
            chatRecord.sort = chatRecord.sort + msgBody.dealNumber!!
        }
        if (queryList?.isNotEmpty() == true) {
            FlowManager.m(ChatRecord::class.java).update(chatRecord, FlowManager.j(ChatRecord::class.java))
            c.f().q(ChatUpdateEvent())
        } else {
            FlowManager.m(ChatRecord::class.java).insert(chatRecord, FlowManager.j(ChatRecord::class.java))
            c.f().q(ChatRecordWrapper(chatRecord))
        }
    }

}

/*
 * Saves the conversation record for one incoming message. It looks up an existing record between
 * the two parties in either direction, carries over its stored fields, then updates or inserts the
 * record and posts a matching EventBus event.
 */
package com.gartaLia.healthy_plus

import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.entity.ChatRecord
import com.gartaLia.healthy_plus.entity.ChatRecord_Table
import com.gartaLia.healthy_plus.entity.MsgBody
import com.dbflow5.query.OperatorGroup
import com.dbflow5.query.SQLite
import kotlinx.coroutines.CoroutineScope
import app.wrapper.ChatRecordWrapper
import com.gartaLia.healthy_plus.event.ChatUpdateEvent
import org.greenrobot.eventbus.EventBus

class SaveChatRecordCoroutine(val chatRecord: ChatRecord, val msgBody: MsgBody) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 查找双方之间已有的会话记录(两个方向)
        val queryList = SQLite.select().from(ChatRecord::class.java)
            .where(OperatorGroup.clause(ChatRecord_Table.fromId.eq(chatRecord.fromId), ChatRecord_Table.toId.eq(chatRecord.toId)))
            .or(OperatorGroup.clause(ChatRecord_Table.fromId.eq(chatRecord.toId), ChatRecord_Table.toId.eq(chatRecord.fromId)))
            .queryList(FlowManager.getDatabaseForTable(ChatRecord::class.java))
        // Only the first match is used: unread count becomes its stored value plus one, and its
        // sort and rowId are kept so the update targets that row.
        if (queryList?.isNotEmpty() == true) {
            chatRecord.unReadNum = queryList[0].unReadNum + 1
            chatRecord.sort = queryList[0].sort
            chatRecord.rowId = queryList[0].rowId
        }
        // A nonzero dealNumber is added to sort, e.g. stored sort 5 plus dealNumber 2 gives 7;
        // null or 0 leaves sort unchanged.
        if (msgBody.dealNumber != null && msgBody.dealNumber != 0) {
            chatRecord.sort = chatRecord.sort + msgBody.dealNumber!!
        }
        // Existing conversations post ChatUpdateEvent; new ones post the record wrapped in
        // ChatRecordWrapper.
        if (queryList?.isNotEmpty() == true) {
            FlowManager.getModelAdapter(ChatRecord::class.java).update(chatRecord, FlowManager.getDatabaseForTable(ChatRecord::class.java))
            EventBus.getDefault().post(ChatUpdateEvent())
        } else {
            FlowManager.getModelAdapter(ChatRecord::class.java).insert(chatRecord, FlowManager.getDatabaseForTable(ChatRecord::class.java))
            EventBus.getDefault().post(ChatRecordWrapper(chatRecord))
        }
    }

}

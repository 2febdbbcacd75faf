package com.gartaLia.healthy_plus.message

import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.ChatRecord
import com.gartaLia.healthy_plus.entity.ChatRecord_Table
import com.dbflow5.query.SQLite
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the chat records sent to or from the current user, ordered by sort and time, both descending.
 */
class FindChatRecordsQuery : suspend CoroutineScope.() -> MutableList<ChatRecord> {
    /**
     * sort decides the order; time only orders records whose sort is equal. A record matching both
     * ids, one sent to oneself, is still returned once.
     */
    override suspend fun invoke(scope: CoroutineScope): MutableList<ChatRecord> {
        return SQLite.select().from(ChatRecord::class)
            .where(ChatRecord_Table.toId.eq( App.Companion.currentUser?.userId))
            .or(ChatRecord_Table.fromId.eq(App.Companion.currentUser?.userId)).orderBy(
                ChatRecord_Table.sort, false)
            .orderBy(ChatRecord_Table.time, false)
            .queryList(FlowManager.getDatabaseForTable(ChatRecord::class.java))
    }
}

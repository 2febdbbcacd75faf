package com.gartaLia.healthy_plus.ui.fragment

import com.dbflow5.config.FlowManager
import com.dbflow5.query.SQLite
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.ChatRecord
import com.gartaLia.healthy_plus.entity.ChatRecord_Table

import kotlinx.coroutines.CoroutineScope

/** Loads the chat records addressed to the current user, ordered by sort and time, both descending. */
class InquiryHistoryLoader : suspend (CoroutineScope) -> MutableList<ChatRecord> {
    /**
     * Sort is the primary order; time only orders records that share a sort value. Only records
     * whose toId equals the current user's userId are returned.
     */
    override suspend fun invoke(scope: CoroutineScope): MutableList<ChatRecord> = SQLite.select()
            .from(ChatRecord::class)
            .where(ChatRecord_Table.toId.eq(App.currentUser.userId))
            .orderBy(ChatRecord_Table.sort, false)
            .orderBy(ChatRecord_Table.time, false)
            .queryList(FlowManager.getDatabaseForTable(ChatRecord::class.java))


}

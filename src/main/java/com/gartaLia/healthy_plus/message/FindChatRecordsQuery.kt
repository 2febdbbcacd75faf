package com.gartaLia.healthy_plus.message

import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.ChatRecord
import com.gartaLia.healthy_plus.entity.ChatRecord_Table
import h.i.k.o0
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the chat records sent to or from the current user, ordered by sort and time, both descending.
 */
class FindChatRecordsQuery : suspend CoroutineScope.() -> MutableList<ChatRecord> {
    override suspend fun invoke(scope: CoroutineScope): MutableList<ChatRecord> {
        return o0.q().T(ChatRecord::class)
            .f1(ChatRecord_Table.toId.e0( App.Companion.currentUser?.userId))
            .k1(ChatRecord_Table.fromId.e0(App.Companion.currentUser?.userId)).E(
                ChatRecord_Table.sort, false)
            .E(ChatRecord_Table.time, false)
            .B0(FlowManager.j(ChatRecord::class.java))
    }
}

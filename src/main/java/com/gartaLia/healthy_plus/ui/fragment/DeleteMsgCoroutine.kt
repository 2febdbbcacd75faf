/*
 * Deletes stored BaseMsg rows whose groupId equals the current user's orgId: the query runs on the
 * IO dispatcher, then each returned row is deleted one at a time.
 */
package com.gartaLia.healthy_plus.ui.fragment

import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.BaseMsg_Table
import g.h.k.o0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/*
    删除当前用户所在机构群组的全部消息
*/
class DeleteMsgCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GlobalScope.async(Dispatchers.IO) {
            // If getUserBean() is null, orgId.toString() gives the text "null", so only rows with
            // that groupId match.
            val list = o0.q().T(BaseMsg::class)
                .f1(BaseMsg_Table.groupId.e0(App.getUserBean()?.orgId.toString()))
                .z0(FlowManager.j(BaseMsg::class.java))
            list
        }.await().forEach {
            // These deletes run after await on whatever dispatcher invoke was called from, not on
            // IO.
            FlowManager.m(BaseMsg::class.java).delete(it, FlowManager.j(BaseMsg::class.java))
        }
    }
}

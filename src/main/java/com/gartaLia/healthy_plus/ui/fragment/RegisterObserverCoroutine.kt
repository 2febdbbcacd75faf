/*
 * Returns a job launched on the main dispatcher. The job looks up BaseMsg rows whose id equals
 * msgId on the IO dispatcher, waits for them, then deletes each one on the main thread.
 */
package com.gartaLia.healthy_plus.ui.fragment

import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.BaseMsg_Table
import g.h.k.o0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

//从数据库中删除指定id的消息
class RegisterObserverCoroutine(val msgId: String) : suspend (CoroutineScope) -> Job {
    /**
     * invoke returns the Job right after launching, before any row is deleted, so callers can join
     * or cancel it.
     */
    override suspend fun invoke(scope: CoroutineScope): Job = GlobalScope.launch(Dispatchers.Main){
        GlobalScope.async(Dispatchers.IO) {
            //查出指定id的消息
            o0.q().T(BaseMsg::class)
                .f1(BaseMsg_Table.id.e0(msgId))
                .z0(FlowManager.j(BaseMsg::class.java))
        }.await().forEach {
            FlowManager.m(BaseMsg::class.java).delete(it, FlowManager.j(BaseMsg::class.java))
        }
    }
}

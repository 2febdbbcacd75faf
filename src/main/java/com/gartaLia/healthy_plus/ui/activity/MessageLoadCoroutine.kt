package com.gartaLia.healthy_plus.ui.activity

import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.entity.BaseMsg

import g.h.k.o0

import kotlinx.coroutines.CoroutineScope

class MessageLoadCoroutine : suspend (CoroutineScope) -> Any? {

    // Queries the stored BaseMsg records
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return o0.q().T(BaseMsg::class).T(1L).z0(FlowManager.j(BaseMsg::class.java))
    }
}

package com.gartaLia.healthy_plus

import android.os.Handler
import kotlinx.coroutines.CoroutineScope

class SocketConnectDelayAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        Handler().postDelayed(HeartbeatTask, 100L)
    }
}

/*
 * Schedules HeartbeatTask 100 ms later through a Handler on the calling thread's Looper.
 */
package com.gartaLia.healthy_plus

import android.os.Handler
import kotlinx.coroutines.CoroutineScope

class SocketConnectDelayAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Handler().postDelayed(HeartbeatTask, 100L)
    }
}

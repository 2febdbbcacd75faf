/*
 * Schedules LogoutRunnable 200 ms later through a Handler on the calling thread's Looper; CMD
 * holds the matching socket command number.
 */
package com.gartaLia.healthy_plus

import android.os.Handler
import kotlinx.coroutines.CoroutineScope

class SocketResponseDelayAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Handler().postDelayed(LogoutRunnable, 200L)
    }

    companion object {
        /** socket 消息：该账号已在其他地方登录 */
        const val CMD = 12
    }

}

/*
 * For any ResponseThrowable it receives, this handler calls connectSocket on the application
 * instance.
 */
package com.gartaLia.healthy_plus.net

import com.gartaLia.healthy_plus.App
import com.gartalia.baselibrary.network.ResponseThrowable

internal object SocketErrorHandler : (ResponseThrowable) -> Unit {
    override fun invoke(it: ResponseThrowable) {
        App.instance.connectSocket()
    }
}

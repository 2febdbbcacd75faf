/*
 * Shared Runnable that, when run, calls connectSocket on the application instance.
 */
package com.gartaLia.healthy_plus.net

import com.gartaLia.healthy_plus.App

internal object ConnectSocketRunnable : Runnable {
    override fun run() {
        App.instance.connectSocket()
    }
}

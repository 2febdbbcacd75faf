/*
 * Closes the SocketClient singleton when run, so the shutdown can be handed to any executor.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartalia.baselibrary.socket.SocketClient

class ServiceStopTask : Runnable {
    override fun run() {
        SocketClient.getInstance().close()
    }
}

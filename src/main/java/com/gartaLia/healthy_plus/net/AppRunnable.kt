package com.gartaLia.healthy_plus.net

import com.gartaLia.healthy_plus.App

object AppRunnable : Runnable {
    override fun run() {
        App.instance.connectSocket()
    }
}

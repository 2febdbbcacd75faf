package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartaLia.healthy_plus.App

class ServiceStopTask : Runnable {
    override fun run() {
        App.instance.getApp().stopService()
    }
}

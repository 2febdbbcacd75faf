/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not served): LocationClient, LocationClientOption,
 * BDAbstractLocationListener and BDLocation, the members MainActivity and HomeFragment call. The location is the
 * one set on this machine: the system property healthy_plus.location = "<city>,<latitude>,<longitude>"; without it
 * no location is known and the listener hears nothing. After start() the listener gets it on the main thread, again
 * every scanSpan ms (when 1000 or more) until stop().
 */
package com.baidu.location

import android.content.Context
import android.os.Handler
import android.os.Looper

class LocationClient(val context: Context) {
    private val listeners = ArrayList<BDAbstractLocationListener>()
    private var option = LocationClientOption()
    private val handler = Handler(Looper.getMainLooper())
    private var started = false

    private val report: Runnable = object : Runnable {
        override fun run() {
            val location = here() ?: return
            listeners.forEach { it.onReceiveLocation(location) }
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan.toLong())
        }
    }

    fun registerLocationListener(listener: BDAbstractLocationListener) {
        listeners.add(listener)
    }

    fun setLocOption(option: LocationClientOption) {
        this.option = option
    }

    fun start() {
        started = true
        handler.post(report)
    }

    fun stop() {
        started = false
        handler.removeCallbacks(report)
    }

    /** The location set on this machine, in the coordinates asked for. */
    private fun here(): BDLocation? {
        val parts = System.getProperty("healthy_plus.location")?.split(',') ?: return null
        return BDLocation().apply {
            city = parts[0]
            latitude = parts.getOrNull(1)?.toDoubleOrNull() ?: 0.0
            longitude = parts.getOrNull(2)?.toDoubleOrNull() ?: 0.0
            addrStr = city
            // Only labels the type: the numbers stay as set, unlike the SDK, which answers in the
            // coordinate type asked for.
            coorType = option.coorType
        }
    }
}

abstract class BDAbstractLocationListener {
    abstract fun onReceiveLocation(location: BDLocation)
}

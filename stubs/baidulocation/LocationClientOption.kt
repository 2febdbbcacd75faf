/* Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK, not served): the options MainActivity sets, kept. */
package com.baidu.location

class LocationClientOption {
    enum class LocationMode { Battery_Saving }

    var locationMode: LocationMode? = null
    var coorType: String = "gcj02"
    var scanSpan: Int = 0
    var openGps = false
    var locationNotify = false
    var ignoreKillProcess = true
    var ignoreCacheException = true
    var needAltitude = false
    var wifiCacheTimeOut = 0
    var enableSimulateGps = false
    var needLocationPoiList = false

    fun setLocationMode(mode: LocationMode) { locationMode = mode }
    fun setCoorType(type: String) { coorType = type }
    fun setScanSpan(span: Int) { scanSpan = span }
    fun setOpenGps(open: Boolean) { openGps = open }
    fun setLocationNotify(notify: Boolean) { locationNotify = notify }
    fun setIgnoreKillProcess(ignore: Boolean) { ignoreKillProcess = ignore }
    fun SetIgnoreCacheException(ignore: Boolean) { ignoreCacheException = ignore }
    fun setIsNeedAltitude(need: Boolean) { needAltitude = need }
    fun setWifiCacheTimeOut(ms: Int) { wifiCacheTimeOut = ms }
    fun setEnableSimulateGps(enable: Boolean) { enableSimulateGps = enable }
    fun setIsNeedLocationPoiList(need: Boolean) { needLocationPoiList = need }
}

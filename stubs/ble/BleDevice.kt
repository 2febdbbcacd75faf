// Stands in for Android-BLE's BleDevice (not served): a device a scan found.
package cn.com.heaton.blelibrary.ble.model

open class BleDevice(val bleAddress: String, val bleName: String?) {
    /** 0 disconnected, 2 connected. */
    var connectionState = 0
}

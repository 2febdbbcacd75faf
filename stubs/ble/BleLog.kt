// Stands in for Android-BLE's BleLog (not served): its debug log, handed on to android.util.Log.
package cn.com.heaton.blelibrary.ble

import android.util.Log

object BleLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}

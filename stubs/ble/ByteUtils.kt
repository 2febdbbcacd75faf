// Stands in for Android-BLE's ByteUtils (not served): bytes as hex text, for the log.
package cn.com.heaton.blelibrary.ble.utils

object ByteUtils {
    fun toHexString(bytes: ByteArray?): String = bytes?.joinToString("") { "%02x".format(it) } ?: ""
}

// Stands in for Android-BLE's Ble (cn.com.heaton.blelibrary.ble.Ble), which is not served: a scan, connect,
// notify and write reach the stand-in devices in range (stubs.ble.Massager) instead of the phone's radio.
// Callbacks come on the main thread.
package cn.com.heaton.blelibrary.ble

import android.os.Handler
import android.os.Looper
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import stubs.ble.Massager

@Suppress("UNCHECKED_CAST")
class Ble<T : BleDevice> private constructor() {

    /** Reports each device in range, then the end of the scan. */
    fun startScan(callback: BleScanCallback<T>) = onMain {
        Massager.inRange.forEach { callback.onLeScan(it.device as T, it.rssi, null) }
        callback.onStop()
    }

    fun stopScan() {}

    fun connect(device: T, callback: BleConnectCallback<T>) = onMain { of(device).connect(callback as BleConnectCallback<BleDevice>) }

    fun enableNotify(device: T, enable: Boolean, callback: BleNotifyCallback<T>) {
        of(device).notify = if (enable) callback as BleNotifyCallback<BleDevice> else null
    }

    /** The device gets [data] if it is connected; it answers on the notify callback. */
    fun write(device: T, data: ByteArray, callback: BleWriteCallback<T>) = onMain {
        if (of(device).write(data)) callback.onWriteSuccess(device, null)
    }

    val connectedDevices: List<T> get() = Massager.inRange.map { it.device as T }.filter { it.connectionState == 2 }

    private fun of(device: T) = Massager.inRange.first { it.device === device }

    private fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private val instance = Ble<BleDevice>()

        fun <T : BleDevice> getInstance(): Ble<T> = instance as Ble<T>
    }
}

/*
 * Stands in for the Bluetooth massager (a device, so it can't be had here); the stand-in Ble finds it by a scan.
 * It takes the app's command "SG" + mode (1 digit) + level + timer (1 digit, tens of minutes) and answers each on
 * its notify characteristic (...ffe4) with a status packet: header ("SG" while it massages, "SE" when stopped),
 * battery (2 digits), mode, level, timer. At the end of its timer it stops (level 0) and says so. drop() is the
 * connection lost (the code 2033 the app reads as such); -Dmassager.drop_after=<s> drops it that long after connecting.
 */
package stubs.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Handler
import android.os.Looper
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import java.util.UUID

class Massager(name: String = "UmedSSS-0001", address: String = "A4:C1:38:52:00:01") {

    val device = BleDevice(address, name)
    val rssi = -60
    var battery = 80
    var mode = 1
    var level = 0
    var timer = 0
    private var link: BleConnectCallback<BleDevice>? = null
    internal var notify: BleNotifyCallback<BleDevice>? = null
    private val main by lazy { Handler(Looper.getMainLooper()) }
    private val end = Runnable { level = 0; answer() }

    internal fun connect(callback: BleConnectCallback<BleDevice>) {
        link = callback
        device.connectionState = 2
        callback.onConnectionChanged(device)
        callback.onReady(device)
        System.getProperty("massager.drop_after")?.let { main.postDelayed(::drop, it.toLong() * 1000) }
    }

    /** Takes a command; false if not connected. */
    internal fun write(data: ByteArray): Boolean {
        if (device.connectionState != 2) return false
        val command = String(data)
        mode = command.substring(2, 3).toInt()
        level = command.substring(3, command.length - 1).toInt()
        timer = command.takeLast(1).toInt()
        main.removeCallbacks(end)
        if (level > 0 && timer > 0) main.postDelayed(end, timer * 600_000L)
        answer()
        return true
    }

    private fun answer() = send((if (level > 0) "SG" else "SE") + "%02d".format(battery) + mode + level + timer)

    /** Sends [packet] on the notify characteristic as it is (a device may send a short or garbled one too). */
    fun send(packet: String) {
        val characteristic = BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        @Suppress("DEPRECATION")
        characteristic.value = packet.toByteArray()
        main.post { notify?.onChanged(device, characteristic) }
    }

    fun drop() {
        main.removeCallbacks(end)
        device.connectionState = 0
        link?.onConnectFailed(device, 2033)
    }

    companion object {
        val NOTIFY: UUID = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb")
        val inRange = arrayListOf(Massager())
    }
}

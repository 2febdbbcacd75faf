// Stands in for Android-BLE's callbacks (cn.com.heaton.blelibrary.ble.callback, not served): scan, connect,
// notify and write, as the stand-in Ble calls them.
package cn.com.heaton.blelibrary.ble.callback

import android.bluetooth.BluetoothGattCharacteristic

abstract class BleScanCallback<T> {
    abstract fun onLeScan(device: T?, rssi: Int, scanRecord: ByteArray?)
    open fun onScanFailed(errorCode: Int) {}
    open fun onStop() {}
}

abstract class BleConnectCallback<T> {
    abstract fun onConnectionChanged(device: T?)
    open fun onConnectFailed(device: T?, errorCode: Int) {}
    /** Connected and its services found: ready for notify and write. */
    open fun onReady(device: T) {}
}

abstract class BleNotifyCallback<T> {
    abstract fun onChanged(device: T?, characteristic: BluetoothGattCharacteristic?)
}

abstract class BleWriteCallback<T> {
    abstract fun onWriteSuccess(device: T?, characteristic: BluetoothGattCharacteristic?)
}

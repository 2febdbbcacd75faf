package app.wrapper

import cn.com.heaton.blelibrary.ble.model.BleDevice

/**
 * 更换设备时选中的设备，由按摩器页面连接
 */
class BleDeviceWrapper(val device: BleDevice)

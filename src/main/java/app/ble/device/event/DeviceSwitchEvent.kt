package app.ble.device.event

/**
 * 更换设备的结果：连上所选设备为 true
 */
class DeviceSwitchEvent(val isSuccess: Boolean)

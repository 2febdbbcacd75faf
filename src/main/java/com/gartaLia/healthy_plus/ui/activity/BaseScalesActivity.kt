/*
 * Base screen for a Bluetooth scale. initView checks that an adapter exists and is enabled, then
 * requests location permission, and initBluetooth builds the Ble instance only after that request
 * succeeds. The Ble instance is built from the three UUID strings that a subclass supplies. When
 * the setup callback's b fires, initBlueSuccess hands control to the subclass. From there,
 * connection routes incoming characteristic data to receiveData and calls the one-argument
 * sendMessage hook, while the two-argument sendMessage writes raw bytes. The base class parses
 * nothing itself; subclasses fill in the empty open hooks.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.Manifest
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Bundle
import android.util.Log
import androidx.databinding.ViewDataBinding
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.BaseViewModel
import com.gartalia.baselibrary.utils.BluetoothUtils
import common.base.core.utils.ToastUtils
import common.base.core.utils.permission.PermissionHelper
import f.a.a.a.b.f.a
import f.a.a.a.b.f.c_2
import f.a.a.a.b.f.i_2
import f.a.a.a.b.m.e
import java.util.UUID
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseScalesActivity<T, U> : BaseActivity<BaseViewModel, ViewDataBinding>() {
    override var isNeedEventBus: Boolean = true

    /*体重秤*/
    open lateinit var ble: Ble<BleDevice>
    /**
     * A subclass must set these three before permission is granted, because initBluetooth reads
     * them at that moment and passes each through e.d before UUID.fromString.
     */
    open var readUUID = ""
    open var serviceUUID = ""
    open var writeUUID = ""
    override fun layoutId(): Int {
        return R.layout.activity_yp_weight
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both checks finish the activity and return before any permission request, so ble is
        // never built on these paths; onDestroy guards for that.
        if (BluetoothUtils.getBluetoothAdapter(this) == null) {
            //手机上没有蓝牙设备
            ToastUtils.show("蓝牙不可用")
            finish()
            return
        }
        if (!BluetoothUtils.getBluetoothAdapter(this).isEnabled) {
            ToastUtils.show("请先打开蓝牙")
            finish()
            return
        }
        //需要开启位置权限才能搜索到BLE设备
        //后台定位不能与前台定位一起申请（Android 11 起整次申请被拒），扫描也用不到它
        val needPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
                .ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ).filterNot { it == Manifest.permission.ACCESS_BACKGROUND_LOCATION }.toTypedArray()
        // ble is created only in the true branch, so connection and either sendMessage must not be
        // called before initBlueSuccess.
        PermissionHelper.request(this, needPermissions) {
            if (it) {
                initBluetooth()
            } else {
                ToastUtils.show("使用体重秤需要位置权限")
                finish()
            }
        }
    }

    private fun initBluetooth() {
        ble = Ble.options()
            .A(false)
            .G(true)
            .O(true)
            .F(true)
            .D(10000)
            .J(7)
            .M(20000)
            .V(UUID.fromString(e.d(serviceUUID)))
            .X(UUID.fromString(e.d(writeUUID)))
            .P(UUID.fromString(e.d(readUUID)))
            .b(this, object : Ble.a_2 {
                // Nothing happens on c, so initBlueSuccess is reached only through b.
                override fun c(failedCode: Int) {
                }

                override fun b() {
                    initBlueSuccess()
                }
            })
    }

    open fun initBlueSuccess() {
    }


    fun connection(device: BleDevice) {
        // When this callback's e fires, a listener is registered first and only then is the
        // subclass's sendMessage hook called; d does nothing.
        ble.g(device, object : a<BleDevice>() {
            override fun e(bleDevice: BleDevice) {
                super.e(bleDevice)
                ble.o(bleDevice, true, object : c_2<BleDevice> {
                    override fun a(
                        bleDevice: BleDevice?,
                        characteristic: BluetoothGattCharacteristic?
                    ) {
                        val uuid = characteristic?.uuid
                        f.a.a.a.b.c_2.d("TAG", "onChanged==${"uuid:" + uuid}")
                        f.a.a.a.b.c_2.d(
                            "TAG",
                            "onChanged==${"data:" + f.a.a.a.b.m.a.A(characteristic?.value)}"
                        )
                        // If characteristic is null, uuid is null and Kotlin's nullable toString
                        // yields the text "null", so receiveData gets "null" and a null value.
                        receiveData(uuid.toString(), characteristic?.value)
                    }
                })
                // This runs after ble.o, so subclass writes start only once the data listener is
                // in place.
                sendMessage(bleDevice)
            }

            override fun d(bleDevice: BleDevice) {

            }

        })
    }

    open fun receiveData(uuid: String, value: ByteArray?) {
        //解析数据子类继承该方法即可
    }

    /**
     * This is a hook for subclasses and is distinct from the two-argument overload below, which
     * performs the actual write.
     */
    open fun sendMessage(device: BleDevice) {
    }


    fun sendMessage(device: BleDevice, bytes: ByteArray) {
        // A failure only logs its code, and success callback b is empty, so callers get no result
        // back.
        ble.V(device, bytes, object : i_2<BleDevice>() {
            override fun a(bleDevice: BleDevice?, failedCode: Int) {
                super.a(bleDevice, failedCode)
                f.a.a.a.b.c_2.d("TAG", "写入失败${failedCode}")
            }

            override fun b(
                bleDevice: BleDevice?,
                characteristic: BluetoothGattCharacteristic?
            ) {
            }

        })
    }

    /**
     * The default only logs the name; subclasses override it to handle a scanned device.
     */
    open fun foundDevice(device: BleDevice) {
        Log.e("蓝牙设备名称", "" + device.bleName)
        //搜索到的设备，子类实现
    }

    override fun initData() {

    }

    override fun onDestroy() {
        // ble is lateinit and stays unset if Bluetooth was missing or off, or if permission was
        // refused, so it is cleaned up only when it was built.
        if (this::ble.isInitialized) {
            ble.n()
            ble.L()
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(s: String) {
    }
}

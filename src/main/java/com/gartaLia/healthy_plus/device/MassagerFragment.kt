package com.gartaLia.healthy_plus.device

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.utils.ToastUtil
import common.app.model.event.ConnectionEvent
import h.a.a.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.util.concurrent.atomic.AtomicReference

class MassagerFragment {
    inner class ConnectCallback(private val dialog: d?) : g.a.a.a.b.g.a<BleDevice>() {
        override fun e(device: BleDevice) {
            currentDevice = device
            dialog?.dismiss()
            super.e(device)
            ToastUtil.shortToast("设备连接成功")
            GlobalScope.launch(Dispatchers.Main) {
                requireView().findViewById<ImageView>(R.id.image_ble)
                    .setImageResource(R.mipmap.img_blueon)
                requireView().findViewById<ImageView>(R.id.battery)
                    .setImageResource(R.mipmap.power004)
            }
            n.a.a.c.f().q(ConnectionEvent(true))
            Log.e(TAG, "连接成功")
            val bleManager = bleManager
            bleManager?.p(device, true, CharacteristicChangedCallback())
        }

        override fun c(device: BleDevice?, errorCode: Int) {
            super.c(device, errorCode)
            dialog?.dismiss()
            if (errorCode == 2033) {
                ToastUtil.shortToast("设备连接断开")
                GlobalScope.launch(Dispatchers.Main) { resetStateFromReceiver() }
            } else {
                n.a.a.c.f().q(ConnectionEvent(false))
                ToastUtil.shortToast("设备连接失败")
            }
            Log.e(TAG, "连接失败$errorCode")
        }

        override fun d(device: BleDevice?) {
            Log.e(TAG, "连接")
            if (device != null && device.connectionState == 0) {
                GlobalScope.launch(Dispatchers.Main) {
                    resetStateFromReceiver()
                    ToastUtil.shortToast("设备连接断开")
                }
            }
        }

        private inner class CharacteristicChangedCallback : g.a.a.a.b.g.c<BleDevice>() {
            override fun a(
                device: BleDevice?,
                characteristic: BluetoothGattCharacteristic?
            ) {
                val uuid = characteristic?.uuid.toString()
                val data = characteristic?.value
                g.a.a.a.b.c.d("TAG", "onChanged==uuid:$uuid")
                g.a.a.a.b.c.d("TAG", "onChanged==data:" + g.a.a.a.b.n.a.B(characteristic?.value))
                if (uuid.contains("ffe4")) {
                    onTimerTick()
                    if (data == null || data.size < 0) {
                        return
                    }
                    try {
                        // Packet: 2-char header, 2-digit battery, 1-digit mode, level, 1-digit timer
                        val
                                result = String(data, Charsets.UTF_8)
                        val resultsub = result.substring(0, 2)
                        val power_num = result.substring(2, 4).toInt()
                        val current_model = result.substring(4, 5).toInt()
                        val current_level = result.substring(5, result.length - 1).toInt()
                        val current_settime = result.substring(result.length - 1, result.length)
                            .toInt()
                        GlobalScope.launch(Dispatchers.Main) {
                            Handler().postDelayed({
                                requireView().findViewById<TextView>(R.id.tv_level)
                                    .setText(current_level.toString())
                                when (current_model) {
                                    1 -> requireView().findViewById<RadioButton>(R.id.btn_knock)
                                        .setChecked(true)

                                    2 -> requireView().findViewById<RadioButton>(R.id.btn_rob)
                                        .setChecked(true)

                                    3 -> requireView().findViewById<RadioButton>(R.id.btn_pound)
                                        .setChecked(true)

                                    4 -> requireView().findViewById<RadioButton>(R.id.btn_drag)
                                        .setChecked(true)

                                    5 -> requireView().findViewById<RadioButton>(R.id.btn_moxibustion)
                                        .setChecked(true)

                                    6 -> requireView().findViewById<RadioButton>(R.id.btn_compound)
                                        .setChecked(true)

                                    else -> {}
                                }
                            }, 200)
                        }
                        Log.e(
                            TAG,
                            "$result ${power_num}电量\n${current_model}模式\n${current_level}档位\n${current_settime}定时"
                        )
                        handleResultSub(resultsub)


                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private class ShutdownDialogAction(
        private val dialog: AtomicReference<d?>,
        private val fragment: MassagerFragment
    ) : Function1<d, Unit> {
        override fun invoke(it: d) {
            dialog.get()!!.dismiss()
            fragment.requireView().findViewById<RadioButton>(R.id.btn_shutdown)
                .setBackgroundResource(R.mipmap.btn_shutdown02)
            fragment.sendCommandStatic("SG100")
            fragment.onTimerStop()
            fragment.resetStateFromReceiver()
        }
    }

    private class DismissDialogAction(
        private val dialog: AtomicReference<d?>
    ) : Function1<d, Unit> {
        override fun invoke(it: d) {
            dialog.get()!!.dismiss()
        }
    }
}

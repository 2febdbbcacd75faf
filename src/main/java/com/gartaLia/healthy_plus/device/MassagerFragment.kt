/*
 * Drives a Bluetooth massager from one screen: button presses become short "SG" text commands
 * written to the connected device, and the device's notifications are parsed back into level, mode
 * and timer state. Connecting starts when a BleDeviceWrapper event arrives. ConnectCallback then
 * stores currentDevice, which sendCommand needs, and enables notifications through
 * CharacteristicChangedCallback. Each matching notification starts the elapsed-time Timer once and
 * refreshes the views after 200 ms, while an "SE" header, a disconnect, shutdown or onDestroyView
 * stops it. The level field is shared: buttons read it to build the next command, but only
 * incoming packets and resets write it.
 */
package com.gartaLia.healthy_plus.device

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.ble.device.event.DeviceSwitchEvent
import app.wrapper.BleDeviceWrapper
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.BleLog
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import cn.com.heaton.blelibrary.ble.utils.ByteUtils
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.base.NoViewModel
import com.gartalia.baselibrary.utils.ToastUtil
import common.app.model.event.ConnectionEvent
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.android.synthetic.main.fragment_massager.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.UnsupportedEncodingException
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference

class MassagerFragment : BaseFragment<NoViewModel, ViewDataBinding>() {

    override var isNeedEventBus: Boolean = true

    private val TAG = "MassagerFragment"
    /**
     * Taken from Ble.getInstance() in initView; every write, connect and notify call goes through
     * it and is skipped while it is null.
     */
    var bleManager: Ble<BleDevice>? = null
    /**
     * Stays null until ConnectCallback.onReady; until then sendCommand returns without writing
     * anything.
     */
    var currentDevice: BleDevice? = null

    /** 计时的秒数（TimerTickTask 每秒加一） */
    var currentTime = 0
    private var timer: Timer? = null

    // 写给设备的命令："SG" + 模式(1-6) + 档位 + 定时(1-3，即 10/20/30 分钟)
    private var mode = 1
    /**
     * Mirrors the level last reported by the device, starting at 0 and set back to 0 by
     * resetStateFromReceiver.
     */
    private var level = 0
    private var setTime = 1

    override fun layoutId(): Int = R.layout.fragment_massager

    override fun initView(savedInstanceState: Bundle?, view: View) {
        bleManager = Ble.getInstance()
        // Button index maps to mode 1-6 in list order, so btn_knock is 1 and btn_compound is 6;
        // the same numbering picks the radio button when a packet reports its mode.
        listOf(btn_knock, btn_rob, btn_pound, btn_drag, btn_moxibustion, btn_compound).forEachIndexed { i, button ->
            button.setOnClickListener { mode = i + 1; sendState() }
        }
        // the level asked for is sent; level itself is the device's (its status packet)
        btn_add.setOnClickListener { sendState(level + 1) }
        // The guard keeps the requested level from going below 0.
        btn_reduce.setOnClickListener { if (level > 0) sendState(level - 1) }
        btn_time.setOnClickListener {
            // Cycles 1 -> 2 -> 3 -> 1 (with setTime 3, 3 % 3 + 1 gives 1), so the label reads 10,
            // 20 or 30 minutes.
            setTime = setTime % 3 + 1
            btn_time.text = "定时${setTime * 10}分钟"
            sendState()
        }
        btn_shutdown.setOnClickListener {
            // The click actions are built in the same expression that creates the dialog, so they
            // get this holder and read the dialog from it only when a button is pressed, after set
            // has run.
            val dialog = AtomicReference<MaterialDialog?>()
            dialog.set(MaterialDialog(requireContext()).message(text = "确定关闭按摩器吗？")
                .positiveButton(text = "确定", click = ShutdownDialogAction(dialog, this))
                .negativeButton(text = "取消", click = DismissDialogAction(dialog)))
            dialog.get()!!.show()
        }
    }

    /**
     * Example: mode 3, level 2, setTime 1 gives "SG321"; a level of 10 or more makes the command
     * one character longer.
     */
    private fun sendState(level: Int = this.level) = sendCommand("SG$mode$level$setTime")

    fun sendCommand(command: String) {
        val device = currentDevice ?: return
        // The string's bytes are written as they are; only a successful write is logged.
        bleManager?.write(device, command.toByteArray(), object : BleWriteCallback<BleDevice>() {
            override fun onWriteSuccess(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {
                Log.e(TAG, "写入$command")
            }
        })
    }

    /** 设备的状态包到来：开始计时 */
    fun onTimerTick() {
        // Called for every matching notification, so the null check keeps a single Timer running,
        // and the view check avoids starting one after the view is gone. The first tick comes 1000
        // ms after the first packet, then every 1000 ms.
        if (timer == null && view != null) timer = Timer().apply { schedule(TimerTickTask(this@MassagerFragment), 1000, 1000) }
    }

    fun onTimerStop() {
        timer?.cancel()
        timer = null
    }

    /** 状态包的包头为 "SE"：设备已停止（关机或定时结束） */
    private fun handlePacketHeader(header: String) {
        // Any other header leaves the timer running.
        if (header == "SE") onTimerStop()
    }

    /** 断开或关机后回到未连接的样子 */
    fun resetStateFromReceiver() {
        // Touches view properties directly, so callers run it on the main thread, as the
        // Main-dispatcher launches below do.
        onTimerStop()
        currentTime = 0
        level = 0
        image_ble.setImageResource(R.mipmap.img_blueoff)
        battery.setImageDrawable(null)
        tv_level.text = "0"
        tv_time.text = formatSecond(currentTime)
        rg_mode.clearCheck()
    }

    /**
     * Zero-padded minutes and seconds: 125 gives "02:05"; past 99 minutes the minute field just
     * widens, so 6000 gives "100:00".
     */
    fun formatSecond(second: Int): String = String.format("%02d:%02d", second / 60, second % 60)

    /** 更换设备：连接所选设备 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BleDeviceWrapper) {
        // Passing null as the dialog makes every dialog?.dismiss() in the callback a no-op.
        bleManager?.connect(event.device, ConnectCallback(null))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectionEvent) {
        // Re-posts the connection state as a DeviceSwitchEvent carrying the same isConnected flag.
        EventBus.getDefault().post(DeviceSwitchEvent(event.isConnected))
    }

    override fun onDestroyView() {
        // Cancels the Timer so none keeps running after the view is destroyed.
        onTimerStop()
        super.onDestroyView()
    }

    inner class ConnectCallback(private val dialog: MaterialDialog?) : BleConnectCallback<BleDevice>() {
        override fun onReady(device: BleDevice) {
            // Set first so commands sent from here on reach this device.
            currentDevice = device
            dialog?.dismiss()
            super.onReady(device)
            ToastUtil.shortToast("设备连接成功")
            // View updates are posted to the main dispatcher; requireView throws if the view is
            // gone by then.
            GlobalScope.launch(Dispatchers.Main) {
                requireView().findViewById<ImageView>(R.id.image_ble)
                    .setImageResource(R.mipmap.img_blueon)
                requireView().findViewById<ImageView>(R.id.battery)
                    .setImageResource(R.mipmap.power004)
            }
            EventBus.getDefault().post(ConnectionEvent(true))
            Log.e(TAG, "连接成功")
            val bleManager = bleManager
            // Notifications start only here, so status packets arrive only after a successful
            // connection.
            bleManager?.enableNotify(device, true, CharacteristicChangedCallback())
        }

        override fun onConnectFailed(device: BleDevice?, errorCode: Int) {
            super.onConnectFailed(device, errorCode)
            dialog?.dismiss()
            // Error code 2033 takes the disconnect path and resets the screen; any other code
            // posts ConnectionEvent(false) instead.
            if (errorCode == 2033) {
                ToastUtil.shortToast("设备连接断开")
                GlobalScope.launch(Dispatchers.Main) { resetStateFromReceiver() }
            } else {
                EventBus.getDefault().post(ConnectionEvent(false))
                ToastUtil.shortToast("设备连接失败")
            }
            Log.e(TAG, "连接失败$errorCode")
        }

        override fun onConnectionChanged(device: BleDevice?) {
            Log.e(TAG, "连接")
            // Only a connectionState of 0 resets the screen; other changes are only logged.
            if (device != null && device.connectionState == 0) {
                GlobalScope.launch(Dispatchers.Main) {
                    resetStateFromReceiver()
                    ToastUtil.shortToast("设备连接断开")
                }
            }
        }

        private inner class CharacteristicChangedCallback : BleNotifyCallback<BleDevice>() {
            override fun onChanged(
                device: BleDevice?,
                characteristic: BluetoothGattCharacteristic?
            ) {
                val uuid = characteristic?.uuid.toString()
                val data = characteristic?.value
                BleLog.d("TAG", "onChanged==uuid:$uuid")
                BleLog.d("TAG", "onChanged==data:" + ByteUtils.toHexString(characteristic?.value))
                // Only characteristics whose UUID string contains "ffe4" are read as status
                // packets, and the timer is started before the data is checked.
                if (uuid.contains("ffe4")) {
                    onTimerTick()
                    if (data == null || data.size < 0) {
                        return
                    }
                    try {
                        // Packet: 2-char header, 2-digit battery, 1-digit mode, level, 1-digit timer
                        val
                                // Worked example: "SG054123" gives header "SG", battery 5, mode 4,
                                // level 12 (everything from index 5 to the last character) and
                                // timer 3. A packet of fewer than 7 characters throws and is
                                // caught below.
                                result = String(data, Charsets.UTF_8)
                        val resultsub = result.substring(0, 2)
                        val power_num = result.substring(2, 4).toInt()
                        val current_model = result.substring(4, 5).toInt()
                        val current_level = result.substring(5, result.length - 1).toInt()
                        val current_settime = result.substring(result.length - 1, result.length)
                            .toInt()
                        // Stored on the notification thread before the UI update, so the add and
                        // reduce buttons use the new level at once.
                        level = current_level
                        GlobalScope.launch(Dispatchers.Main) {
                            // Handler() binds to the main looper because the coroutine runs on
                            // Dispatchers.Main; after the 200 ms delay the view may be gone, hence
                            // the check.
                            Handler().postDelayed({
                                if (view == null) return@postDelayed
                                requireView().findViewById<TextView>(R.id.tv_level)
                                    .setText(current_level.toString())
                                // Modes outside 1-6 leave the radio group unchanged.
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
                        // Reached only when the whole packet parsed, so a malformed "SE" packet
                        // does not stop the timer.
                        handlePacketHeader(resultsub)


                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    } catch (e: RuntimeException) {
                        // a short or non-numeric packet (IndexOutOfBounds / NumberFormat): skipped
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * On confirm it dismisses the dialog, swaps the shutdown button image, writes "SG100", then
     * stops the timer and clears the screen.
     */
    private class ShutdownDialogAction(
        private val dialog: AtomicReference<MaterialDialog?>,
        private val fragment: MassagerFragment
    ) : Function1<MaterialDialog, Unit> {
        override fun invoke(it: MaterialDialog) {
            dialog.get()!!.dismiss()
            fragment.requireView().findViewById<RadioButton>(R.id.btn_shutdown)
                .setBackgroundResource(R.mipmap.btn_shutdown02)
            // If no device is connected sendCommand drops this, yet the screen is still reset.
            fragment.sendCommand("SG100")
            fragment.onTimerStop()
            fragment.resetStateFromReceiver()
        }
    }

    /**
     * Cancel only dismisses the dialog; nothing is sent.
     */
    private class DismissDialogAction(
        private val dialog: AtomicReference<MaterialDialog?>
    ) : Function1<MaterialDialog, Unit> {
        override fun invoke(it: MaterialDialog) {
            dialog.get()!!.dismiss()
        }
    }
}

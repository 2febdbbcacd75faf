/*
 * Scans for BLE devices whose name contains a fixed prefix, lists them, and lets the user pick one
 * to switch to. The scan callbacks and the adapter share the devices list: each scan empties it,
 * and each match is added and then redrawn. Tapping a row stores that device, posts it on EventBus
 * inside a BleDeviceWrapper and shows a progress dialog. A DeviceSwitchEvent arriving on the main
 * thread closes the dialog and, on success, moves that device to the top of the list. The refresh
 * button stops the animation and the running scan before starting a new scan.
 */
package com.gartaLia.healthy_plus.device

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.wrapper.BleDeviceWrapper
import app.ble.device.event.DeviceSwitchEvent
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import com.gartalia.baselibrary.utils.ToastUtil
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible
import com.gartalia.baselibrary.widget.QCheckBox
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.android.synthetic.main.activity_change_dev.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChangeDveActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    private var devices = ArrayList<BleDevice>()
    private lateinit var adapter: BaseQuickAdapter<BleDevice, BaseViewHolder>

    /**
     * Overridden to true because onEvent below depends on receiving DeviceSwitchEvent through
     * EventBus.
     */
    override var isNeedEventBus: Boolean = true

    override fun layoutId(): Int = R.layout.activity_change_dev

    private lateinit var animationDrawable: AnimationDrawable

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("更换设备")
        val bleSession: Ble<BleDevice> = Ble.getInstance()
        // The cast throws unless iv's drawable is an AnimationDrawable, and it must run before
        // scanDevices, which starts this animation.
        animationDrawable = iv.drawable as AnimationDrawable
        setRightImageView(R.mipmap.icon_refresh_status, View.OnClickListener {
            animationDrawable.stop()
            // The running scan is stopped first, so the new scan starts from an emptied list.
            bleSession.stopScan()
            scanDevices(bleSession)
        })
        setRightText("刷新") // the refresh image's word
        scanDevices(bleSession)
        rv.layoutManager = LinearLayoutManager(this)
        // The adapter is backed by the same devices list the scan fills, so adds, clears and
        // reorders show after notifyDataSetChanged without copying.
        adapter = object : BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.item_umed, devices) {
            override fun convert(helper: BaseViewHolder, item: BleDevice) {
                helper.setText(R.id.tv, "${item.bleName} ${item.bleAddress}")
                val cb = helper.getView<QCheckBox>(R.id.cb)
                // The box is ticked only when the device's connectionState equals 2.
                cb.isChecked = item.connectionState == 2
            }
        }
        rv.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Stored so onEvent can move this device to the front once the switch succeeds.
                device = devices[position]
                // No connection is made here; the switch is requested by event and its result
                // comes back as a DeviceSwitchEvent.
                EventBus.getDefault().post(BleDeviceWrapper(device))
                // Kept in a field so onEvent and onDestroy can dismiss it.
                dialog = MaterialDialog(this@ChangeDveActivity).message(null, "正在切换设备...")
                dialog!!.show()
            }
        })
    }

    private lateinit var device: BleDevice

    override fun initData() {

    }

    private fun scanDevices(bleSession: Ble<BleDevice>) {
        animationDrawable.start()
        iv.toVisible()
        // Entries from a previous scan are dropped at every scan start.
        devices.clear()
        bleSession.startScan(object : BleScanCallback<BleDevice>() {
            override fun onLeScan(device: BleDevice?, rssi: Int, scanRecord: ByteArray?) {
                if (device != null) {
                    // Only devices whose name carries this prefix are listed
                    if (device.bleName?.contains("UmedSSS-") == true) {
                        // A device with a null name fails the == true check and is skipped. Every
                        // match is appended, and then the whole list is redrawn.
                        devices.add(device)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // On failure the spinner is hidden and the user gets a toast, while errorCode goes
            // only to the log.
            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                animationDrawable.stop()
                iv.toGone()
                ToastUtil.shortToast("请确保设备已打开并靠近手机")
                Log.e("aaa", "onScanFailed: $errorCode")
            }

            override fun onStop() {
                super.onStop()
                // The extra toast appears only when the finished scan matched nothing.
                if (devices.size == 0) {
                    ToastUtil.shortToast("没有扫描到其他设备")
                }
                iv.toGone()
                animationDrawable.stop()
            }
        })
    }

    private var dialog: MaterialDialog? = null

    override fun onDestroy() {
        super.onDestroy()
        if (animationDrawable.isRunning) {
            animationDrawable.stop()
        }
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Runs on the main thread because it touches the dialog and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceSwitchEvent) {
        dialog?.dismiss()
        if (event.isSuccess) {
            ToastUtil.shortToast("切换成功")
            // Removing and then inserting at index 0 moves the chosen device to the top, so a list
            // [A, B, C] with C chosen becomes [C, A, B].
            devices.remove(device)
            devices.add(0, device)
            adapter.notifyDataSetChanged()
        } else {
            ToastUtil.shortToast("切换失败")
        }
    }
}

package com.gartaLia.healthy_plus.device

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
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
import g.a.a.a.b.a
import g.a.a.a.b.g.g_2
import h.a.a.d_2
import kotlinx.android.synthetic.main.activity_change_dev.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChangeDveActivity : BaseActivity<NoViewModel>() {

    private var devices = ArrayList<BleDevice>()
    private lateinit var adapter: BaseQuickAdapter<BleDevice, BaseViewHolder>

    override var isNeedEventBus: Boolean = true

    override fun layoutId(): Int = R.layout.activity_change_dev

    private lateinit var animationDrawable: AnimationDrawable

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("更换设备")
        val bleSession: a<BleDevice> = a.x()
        animationDrawable = iv.drawable as AnimationDrawable
        setRightImageView(R.mipmap.icon_refresh_status, View.OnClickListener {
            animationDrawable.stop()
            bleSession.T()
            scanDevices(bleSession)
        })
        scanDevices(bleSession)
        rv.layoutManager = LinearLayoutManager(this)
        adapter = object : BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.item_umed, devices) {
            override fun convert(helper: BaseViewHolder, item: BleDevice) {
                helper.setText(R.id.tv, "${item.bleName} ${item.bleAddress}")
                val cb = helper.getView<QCheckBox>(R.id.cb)
                cb.isChecked = item.connectionState == 2
            }
        }
        rv.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                device = devices[position]
                EventBus.getDefault().post(BleDeviceWrapper(device))
                dialog = d_2(this@ChangeDveActivity).I(null, "正在切换设备...")
                dialog!!.show()
            }
        })
    }

    private lateinit var device: BleDevice

    override fun initData() {

    }

    private fun scanDevices(bleSession: a<BleDevice>) {
        animationDrawable.start()
        iv.toVisible()
        devices.clear()
        com.gartaLia.healthy_plus.R(object : g_2<BleDevice>() {
            override fun r(device: BleDevice?, rssi: Int, scanRecord: ByteArray?) {
                if (device != null) {
                    // Only devices whose name carries this prefix are listed
                    if (device.bleName?.contains("UmedSSS-") == true) {
                        devices.add(device)
                    }
                }
            }

            override fun t(errorCode: Int) {
                super.t(errorCode)
                animationDrawable.stop()
                iv.toGone()
                ToastUtil.shortToast("请确保设备已打开并靠近手机")
                Log.e("aaa", "onScanFailed: $errorCode")
            }

            override fun v() {
                super.v()
                if (devices.size == 0) {
                    ToastUtil.shortToast("没有扫描到其他设备")
                }
                iv.toGone()
                animationDrawable.stop()
            }
        })
    }

    private var dialog: d_2? = null

    override fun onDestroy() {
        super.onDestroy()
        if (animationDrawable.isRunning) {
            animationDrawable.stop()
        }
        dialog?.dismiss()
        dialog = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceSwitchEvent) {
        dialog?.dismiss()
        if (event.isSuccess) {
            ToastUtil.shortToast("切换成功")
            devices.remove(device)
            devices.add(0, device)
            adapter.notifyDataSetChanged()
        } else {
            ToastUtil.shortToast("切换失败")
        }
    }
}

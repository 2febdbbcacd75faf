/*
 * Shows the name and address of a connected BLE massager on the plain text page, or a
 * not-connected notice; initData loads nothing.
 */
package com.gartaLia.healthy_plus.device

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import kotlinx.android.synthetic.main.activity_text.*

/**
 * 按摩信息：已连接的按摩器
 */
class UmdInfoActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    override fun layoutId(): Int = R.layout.activity_text

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("按摩信息")
        // Only the first device in the library's connected list is shown; when there are several,
        // the rest are ignored.
        val device = Ble.getInstance<BleDevice>().connectedDevices.firstOrNull()
        tv_content.text = if (device == null) "未连接设备" else "设备名称：${device.bleName}\n设备地址：${device.bleAddress}"
    }

    override fun initData() {

    }
}

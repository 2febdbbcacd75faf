/*
 * Static help page on the plain text layout: initView sets the title and fixed usage steps, and
 * initData loads nothing.
 */
package com.gartaLia.healthy_plus.device

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import kotlinx.android.synthetic.main.activity_text.*

/**
 * 按摩器的使用信息
 */
class UmdUseInfoActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    override fun layoutId(): Int = R.layout.activity_text

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("使用信息")
        // The steps are a fixed string and do not read the connected device or its state.
        tv_content.text = "1. 打开按摩器，在“设置 - 更换设备”中搜索并选择设备，连接成功后蓝牙图标点亮。\n" +
                "2. 选择按摩模式：敲击、揉捏、捶打、推拿、艾灸、复合。\n" +
                "3. 点击“+”“-”调节档位，点击定时选择 10/20/30 分钟，定时结束按摩器自动停止。\n" +
                "4. 使用完毕点击关机。"
    }

    override fun initData() {

    }
}

/*
 * Settings screen with three text rows. Tapping a row passes a different activity class to
 * OnIntent. There is no view model and no data loading, so all behaviour is the click wiring set
 * up in initView.
 */
package com.gartaLia.healthy_plus.device

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel

class MassagerMoreActivity : BaseActivity<NoViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_massager_more
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("设置")
        findViewById<TextView>(R.id.tv1).setOnClickListener {
            OnIntent(ChangeDveActivity::class.java)
        }
        // 使用信息
        findViewById<TextView>(R.id.tv2).setOnClickListener {
            OnIntent(UmdUseInfoActivity::class.java)
        }
        // 按摩信息
        findViewById<TextView>(R.id.tv3).setOnClickListener {
            OnIntent(UmdInfoActivity::class.java)
        }
    }

    /**
     * Left empty because the screen needs nothing beyond its static layout.
     */
    override fun initData() {

    }
}

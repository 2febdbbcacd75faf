/*
 * Shows a "my QR code" screen with a QR bitmap and the current user's nickname and portrait.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.king.zxing.util.CodeUtils
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import androidx.databinding.ViewDataBinding
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.dip2px

class CodeActivity : BaseActivity<NoViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_code
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("我的二维码")
        // The QR content is a fixed literal, not taken from the user. The bitmap size is 225 dp
        // converted to pixels.
        val s = CodeUtils.createQRCode("10086", dip2px(this,225))
        findViewById<ImageView>(R.id.iv_code).setImageBitmap(s)
    }

    override fun initData() {
        val user = App.currentUser
        findViewById<TextView>(R.id.tv_name).text = user?.nickName
        // Portrait loading goes through ImageLoader with the user's image reference, which may be
        // null here.
        ImageLoader.loadPortrait(this,user?.userImg,findViewById(R.id.iv))
    }
}

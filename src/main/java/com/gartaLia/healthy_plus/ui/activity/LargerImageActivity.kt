/*
 * Loads the image at the "url" extra with Glide into a full-screen ImageView and closes on a tap;
 * the companion's start() builds the intent.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel

/** 查看大图：整屏显示所给地址的图片，点图关闭。 */
class LargerImageActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    override fun layoutId(): Int = R.layout.activity_larger_image

    override fun initView(savedInstanceState: Bundle?) {
        val image = findViewById<ImageView>(R.id.iv_image)
        // Glide.with(this) binds the load to this activity's lifecycle.
        Glide.with(this).load(intent.getStringExtra("url")).into(image)
        image.setOnClickListener { finish() }
    }

    override fun initData() {
    }

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, LargerImageActivity::class.java).putExtra("url", url))
        }
    }
}

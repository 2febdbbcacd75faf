/*
 * Plays the video at the "url" extra full screen with the platform VideoView, and a
 * MediaController gives play, pause and seeking; the companion's start() builds the intent.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel

/** 全屏播放所给地址的视频。 */
class FullVideoActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    override fun layoutId(): Int = R.layout.activity_full_video

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<VideoView>(R.id.video_view).apply {
            setMediaController(MediaController(this@FullVideoActivity))
            setVideoPath(intent.getStringExtra("url"))
            // Called right after the path is set; VideoView begins playing once the source is
            // prepared.
            start()
        }
    }

    override fun initData() {
    }

    companion object {
        /**
         * Puts the address under "url", the key initView reads.
         */
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, FullVideoActivity::class.java).putExtra("url", url))
        }
    }
}

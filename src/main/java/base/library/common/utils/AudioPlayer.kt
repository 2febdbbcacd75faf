/*
 * Keeps one MediaPlayer at a time: play releases the previous one, builds a new player for the
 * url, and reports completion to the given listener.
 */
package base.library.common.utils

import android.content.Context
import android.media.MediaPlayer

/** 播放聊天中的语音（地址或本地路径）；新的播放先停掉正在播的。 */
class AudioPlayer private constructor() {
    private var player: MediaPlayer? = null

    fun play(context: Context, url: String?, listener: MediaPlayer.OnCompletionListener?) {
        player?.release()
        player = MediaPlayer().apply {
            setDataSource(url)
            // start waits for the prepared callback because prepareAsync returns before the player
            // can play.
            setOnPreparedListener { it.start() }
            setOnCompletionListener(listener)
            prepareAsync()
        }
    }

    companion object {
        private val sInstance by lazy { AudioPlayer() }

        @JvmStatic
        fun getInstance() = sInstance
    }
}

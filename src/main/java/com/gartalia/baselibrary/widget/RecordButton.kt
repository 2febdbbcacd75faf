/*
 * Records microphone audio to an AMR file in the cache while the button is held. A press starts a
 * MediaRecorder, and release or cancel stops it and hands the path and whole seconds to the
 * listener. recorder, file and startTime are set together, and only after a successful start.
 */
package com.gartalia.baselibrary.widget

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import java.io.File

/** 按住录音、松开结束的按钮：录下的音频文件路径与秒数交给 OnFinishedRecordListener。 */
class RecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {

    fun interface OnFinishedRecordListener {
        fun onFinishedRecord(audioPath: String, time: Int)
    }

    private var listener: OnFinishedRecordListener? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startTime = 0L

    fun setOnFinishedRecordListener(listener: OnFinishedRecordListener) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> finish()
        }
        return true
    }

    @Suppress("DEPRECATION")
    private fun start() {
        val out = File(context.externalCacheDir ?: context.cacheDir, "record_${System.currentTimeMillis()}.amr")
        val r = MediaRecorder()
        try {
            // Source, format, encoder and output file must be set in this order, before prepare
            // and start.
            r.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                setOutputFile(out.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            // 麦克风不可用或没有录音权限：不录
            r.release()
            return
        }
        recorder = r
        file = out
        startTime = System.currentTimeMillis()
    }

    private fun finish() {
        // No recorder means the start failed or nothing is being recorded.
        val r = recorder ?: return
        try {
            // stop throws when nothing was captured, and finally releases the recorder on both
            // paths.
            r.stop()
        } catch (e: RuntimeException) {
            // 按下就松开：什么也没录到，不发
            file?.delete()
            return
        } finally {
            r.release()
            recorder = null
        }
        // Seconds come from integer division, so 2,900 ms reports 2.
        listener?.onFinishedRecord(file!!.absolutePath, ((System.currentTimeMillis() - startTime) / 1000).toInt())
    }
}

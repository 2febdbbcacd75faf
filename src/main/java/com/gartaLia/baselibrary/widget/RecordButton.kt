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
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            setOutputFile(out.absolutePath)
            prepare()
            start()
        }
        file = out
        startTime = System.currentTimeMillis()
    }

    private fun finish() {
        val r = recorder ?: return
        r.stop()
        r.release()
        recorder = null
        listener?.onFinishedRecord(file!!.absolutePath, ((System.currentTimeMillis() - startTime) / 1000).toInt())
    }
}

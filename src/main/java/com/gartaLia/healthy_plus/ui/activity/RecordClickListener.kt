/*
 * Switches the chat input between the record button and the text field, but only after
 * RECORD_AUDIO is granted. The shared AtomicReference holds the current input mode for the
 * activity.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.Manifest
import android.view.View
import android.widget.EditText
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.widget.RecordButton
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible
import com.gartalia.baselibrary.utils.kcpermission.request
import java.util.concurrent.atomic.AtomicReference

/**
 * 聊天界面"录音/输入"切换按钮点击监听：获得录音权限后切换录音按钮与输入框的显示。
 */
class RecordClickListener(
    private val activity: HospitalDetailActivity,
    private val isRecordAudio: AtomicReference<Boolean?>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the permission is denied, neither the flag nor the views change.
        request(
            activity,
            arrayOf(Manifest.permission.RECORD_AUDIO)
        ) { granted ->
            if (granted) {
                // Null counts as not recording, so the first granted tap shows the record button
                // and hides the text field.
                if (isRecordAudio.get() == true) {
                    isRecordAudio.set(false)
                    activity.findViewById<RecordButton>(R.id.btn_record).toGone()
                    activity.findViewById<EditText>(R.id.et_content).toVisible()
                } else {
                    isRecordAudio.set(true)
                    activity.findViewById<RecordButton>(R.id.btn_record).toVisible()
                    activity.findViewById<EditText>(R.id.et_content).toGone()
                }
            }
        }
    }
}

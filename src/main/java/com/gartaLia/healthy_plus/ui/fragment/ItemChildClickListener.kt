/*
 * Handles taps on child views of chat record items. The tapped item's BaseMsg has its JSON body
 * parsed into MsgBody, then the view id chooses to open a video, image or web page, play audio, or
 * ask before downloading a file. A file download goes through ConfirmDownloadListener, which later
 * calls back into the fragment held here.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.dialog.DialogUtils
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.MsgBody
import com.gartaLia.healthy_plus.ui.activity.FullVideoActivity
import com.gartaLia.healthy_plus.ui.activity.LargerImageActivity
import com.gartaLia.healthy_plus.ui.activity.WebActivity
import base.library.common.utils.AudioPlayer
import com.gartaLia.healthy_plus.message.HistoryChatRecordFragment
import org.json.JSONObject

class ItemChildClickListener(val fragment: HistoryChatRecordFragment) : OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Adapter items must be BaseMsg; any other item type makes this cast throw.
        val data = adapter.getItem(position) as BaseMsg
        val msgBody = Gson().fromJson<MsgBody>(data.msgBody, MsgBody::class.java)
        when (view.id) {
            // Every branch uses context!!, which throws if the fragment is detached when the tap
            // arrives.
            R.id.video_left,R.id.video_right -> FullVideoActivity.start(fragment.context!!, msgBody?.txt.toString())
            R.id.iv_left, R.id.content_left -> LargerImageActivity.start(fragment.context!!, msgBody?.txt.toString())
            R.id.h5_layout -> WebActivity.start(fragment.context!!, "", msgBody.txt.toString())
            //带上预约id打开页面
            R.id.reserve_layout -> {
                val jsonObject = JSONObject(msgBody.params.toString())
                // For example, params {"appointmentId":"7"} appends "appointmentId=7" to routeUrl;
                // optString gives an empty string when the key is absent.
                WebActivity.startWithUser(fragment.context!!, "", msgBody.routeUrl + "appointmentId=" + jsonObject.optString("appointmentId"))
            }
            R.id.audio_left, R.id.audio_right -> AudioPlayer.getInstance()
                .play(fragment.context!!, msgBody.txt, null)
            //确认后下载文件
            R.id.file_left, R.id.file_right -> {
              // The dialog gets a ConfirmDownloadListener holding this listener, the message and
              // its body, so a confirmed download reaches this same fragment.
              DialogUtils
                  .getSystemInstance(
                      fragment.context!!,
                      "提示",
                      "是否下载该文件",
                      "确认",
                      "取消",
                      ConfirmDownloadListener(this, data, msgBody),
                      null
                  )
                  .show()
            }
        }
    }
}

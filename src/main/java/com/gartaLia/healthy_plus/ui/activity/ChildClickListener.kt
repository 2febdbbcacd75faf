/*
 * Dispatches taps on child views of a chat message row. It decodes the row's BaseMsg body JSON
 * into a MsgBody, then picks an action by view id: open a web page, an image viewer or a video
 * player, play audio, or ask before passing the message to the activity's downFile. The
 * HospitalDetailActivity passed in is the context for every launch.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.dialog.DialogUtils
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.MsgBody
import base.library.common.utils.AudioPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 聊天消息 item 子控件点击分发：预约、图片、视频、语音、网页与文件下载。
 */
class ChildClickListener(
    private val activity: HospitalDetailActivity,
) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val msg = adapter.getItem(position) as BaseMsg
        val msgBody = Gson().fromJson(msg.msgBody, MsgBody::class.java)
        when (view.id) {
            R.id.reserve_layout -> {
                // The URL is routeUrl followed directly by "appointmentId=" and the value read
                // from the params JSON, so a routeUrl ending in "?" with id 12 gives
                // "…?appointmentId=12". optString returns an empty string when the key is missing.
                WebActivity.start(activity,"","${msgBody.routeUrl}appointmentId=${JSONObject(msgBody.params.toString()).optString("appointmentId")}")
            }
            R.id.iv_left, R.id.iv_right -> {
                // If txt is null, the safe call and toString produce the text "null", and that
                // text is passed on as the image address.
                LargerImageActivity.start(activity, msgBody?.txt.toString())
            }
            R.id.video_left, R.id.video_right -> {
                FullVideoActivity.start(activity, msgBody?.txt.toString())
            }
            R.id.audio_left, R.id.audio_right -> {
                AudioPlayer.getInstance().play(activity, msgBody.txt, null)
            }
            R.id.h5_layout -> {
                WebActivity.start(activity, "", msgBody.txt.toString())
            }
            // Only the left-side file view is handled here; any other id falls through to the
            // empty else branch.
            R.id.file_left -> {
                DialogUtils
                    .getSystemInstance(
                        activity,
                        "提示",
                        "是否下载该文件",
                        "确认",
                        "取消",
                        { _, _ ->
                            //确认后在主线程下载文件
                            GlobalScope.launch(Dispatchers.Main) {
                                // Runs only after the confirm button; the cancel action is null.
                                // The launch is on the main dispatcher in GlobalScope, so it is
                                // not tied to the activity's lifecycle.
                                activity.downFile(msg, msgBody)
                            }
                        },
                        null
                    ).show()
            }
            else -> {
            }
        }
    }
}

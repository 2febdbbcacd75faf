package com.gartaLia.healthy_plus.helper

import android.app.Activity
import android.content.Intent
import com.gartalia.baselibrary.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

/**
 * 聊天页选择要发送的媒体，结果回到 onActivityResult：视频 1、图片 2（PictureSelector 单选），文件 3（选中的路径在
 * "SELECTED_DOCS" 中）。
 */
object MediaPicker {
    fun pickPicture(activity: Activity) = pick(activity, PictureMimeType.ofImage(), 2)

    fun pickVideo(activity: Activity) = pick(activity, PictureMimeType.ofVideo(), 1)

    fun pickFile(activity: Activity, selected: ArrayList<String>) = activity.startActivityForResult(
        Intent(Intent.ACTION_GET_CONTENT).setType("*/*").putStringArrayListExtra("SELECTED_DOCS", selected), 3
    )

    private fun pick(activity: Activity, mimeType: Int, requestCode: Int) = PictureSelector.create(activity)
        .openGallery(mimeType).imageEngine(GlideEngine.createGlideEngine()).maxSelectNum(1).forResult(requestCode)
}

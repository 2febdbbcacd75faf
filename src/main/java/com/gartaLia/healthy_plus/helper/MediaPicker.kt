/*
 * Starts single-item pickers whose results come back to the caller by request code. It also copies
 * a picked document into the cache so the caller gets a file path.
 */
package com.gartaLia.healthy_plus.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import com.gartalia.baselibrary.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import java.io.File

/**
 * 聊天页选择要发送的媒体，结果回到 onActivityResult：视频 1、图片 2（PictureSelector 单选），文件 3（系统选择器答所选文件的
 * content 地址，pickedFile 把它复制到缓存目录）。
 */
object MediaPicker {
    fun pickPicture(activity: Activity) = pick(activity, PictureMimeType.ofImage(), 2)

    fun pickVideo(activity: Activity) = pick(activity, PictureMimeType.ofVideo(), 1)

    /**
     * Accepts any MIME type; the current selection is sent along as the "SELECTED_DOCS" extra.
     */
    fun pickFile(activity: Activity, selected: ArrayList<String>) = activity.startActivityForResult(
        Intent(Intent.ACTION_GET_CONTENT).setType("*/*").putStringArrayListExtra("SELECTED_DOCS", selected), 3
    )

    /** 系统选择器答的文件（content 地址）复制到缓存目录下它自己的名字，答其路径。 */
    fun pickedFile(activity: Activity, uri: Uri): String {
        // The name falls back from the display name to the uri's last segment, then to "file".
        val name = activity.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "file"
        // Keeping only the last name part keeps the copy inside cacheDir. A later file with the
        // same name overwrites it.
        val file = File(activity.cacheDir, File(name).name)
        // A null stream throws here.
        activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }

    private fun pick(activity: Activity, mimeType: Int, requestCode: Int) = PictureSelector.create(activity)
        .openGallery(mimeType).imageEngine(GlideEngine.createGlideEngine()).maxSelectNum(1).forResult(requestCode)
}

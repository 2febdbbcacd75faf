package com.gartalia.baselibrary.utils

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/** 用手机上能打开该类文件的应用打开本地文件（经 FileProvider 授权读取）。 */
object FileOpener {
    fun openFile(context: Context, file: File) {
        // The authority must match this app's FileProvider, and file must lie under its configured
        // paths, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        // The grant lets the receiving app read the content URI.
        context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
}

package com.gartalia.baselibrary.utils

/**
 * 文件：类型判断
 */
object FileUtils {

    /** 按扩展名判断是否为图片 */
    fun isImage(path: String?): Boolean =
        path != null && path.substringAfterLast('.', "").lowercase() in setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic")
}

package com.gartalia.baselibrary.utils

/**
 * 文件：类型判断
 */
object FileUtils {

    /** 按扩展名判断是否为图片 */
    fun isImage(path: String?): Boolean =
        path != null && path.substringAfterLast('.', "").lowercase() in setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic")

    /** 路径或地址中的文件名（最后一个 / 之后的部分） */
    fun getFileName(path: String): String = path.substringAfterLast('/')

    /** assets 中文件的文本 */
    fun readAssetFile(context: android.content.Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    /** 目录 filePath 下的文件 fileName（目录不存在时建立） */
    fun createFile(filePath: String, fileName: String): java.io.File =
        java.io.File(filePath, fileName).also { it.parentFile?.mkdirs(); it.createNewFile() }
}

/*
 * Measures and empties the app's internal and external cache directories.
 */
package com.gartalia.baselibrary.utils

import android.content.Context
import java.io.File

/**
 * 应用缓存（内部与外部缓存目录）的大小与清除
 */
object CleanDataUtils {
    @JvmStatic
    fun getTotalCacheSize(context: Context): String {
        // Sums the sizes of files only. For example, 1536 bytes gives "1.50KB" and 3145728 bytes
        // gives "3.00MB".
        val bytes = dirs(context).sumOf { dir -> dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() } }
        return when {
            bytes < 1024 -> "${bytes}B"
            bytes < 1024 * 1024 -> String.format("%.2fKB", bytes / 1024.0)
            else -> String.format("%.2fMB", bytes / 1024.0 / 1024.0)
        }
    }

    @JvmStatic
    fun clearAllCache(context: Context) {
        // Deletes each directory's contents but keeps the directories themselves.
        dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    /**
     * externalCacheDir can be null, for example when shared storage is unavailable; it is then
     * skipped.
     */
    private fun dirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)
}

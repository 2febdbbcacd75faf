/*
 * Reads this app's own versionCode from the package manager through the deprecated int field.
 */
package com.gartalia.baselibrary.utils

import android.content.Context

/**
 * 已安装应用的版本
 */
object PackageUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}

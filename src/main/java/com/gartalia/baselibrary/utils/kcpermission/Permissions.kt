/*
 * Requests runtime permissions through the activity's result registry and reports whether every
 * one was granted.
 */
package com.gartalia.baselibrary.utils.kcpermission

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

private var requests = 0

/**
 * 申请权限：callback 收到是否全部授予（都已授予时不再询问，立即回调）
 */
fun request(activity: ComponentActivity, permissions: Array<String>, callback: (Boolean) -> Unit) {
    var launcher: ActivityResultLauncher<Array<String>>? = null
    // The counter keeps registry keys unique, and the launcher unregisters itself once the result
    // arrives.
    launcher = activity.activityResultRegistry.register("kcpermission${requests++}", ActivityResultContracts.RequestMultiplePermissions()) {
        launcher?.unregister()
        // An empty result, such as an empty permission array produces, reports false.
        callback(it.isNotEmpty() && it.values.all { granted -> granted })
    }
    launcher.launch(permissions)
}

/*
 * A suspend action that takes a coroutine scope, ignores it, and only shows a download-failed
 * toast.
 */
package com.gartaLia.healthy_plus.ui.activity

import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 文件下载失败时提示。
 */
class DownFileFailureAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.shortToast("下载失败")
    }
}

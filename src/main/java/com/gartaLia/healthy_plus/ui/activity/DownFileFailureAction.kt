package com.gartaLia.healthy_plus.ui.activity

import base.library.common.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 文件下载失败时提示。
 */
class DownFileFailureAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtils.show("下载失败")
    }
}

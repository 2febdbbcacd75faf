/*
 * Suspend function object that shows one short toast on whatever dispatcher invokes it.
 */
package com.gartaLia.healthy_plus.ui.fragment

import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

//提示下载失败
class DownFileFailureCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.shortToast("下载失败")
    }
}

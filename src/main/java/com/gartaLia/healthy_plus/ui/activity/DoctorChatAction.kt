/*
 * A suspend action that takes a coroutine scope, ignores it, and only shows a short toast.
 */
package com.gartaLia.healthy_plus.ui.activity

import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 分享点击：提示分享功能尚未完成。
 */
class DoctorChatAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.shortToast("分享功能完善中，敬请期待")
    }
}

package com.gartaLia.healthy_plus.ui.fragment

import g.p.a.j.x
import kotlinx.coroutines.CoroutineScope

//提示下载失败
class DownFileFailureCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        x.e("下载失败")
    }
}

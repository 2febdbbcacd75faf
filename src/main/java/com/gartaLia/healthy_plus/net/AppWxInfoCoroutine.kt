package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.WxLoginInfo
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

// Request block that exchanges a WeChat code for login information.
class AppWxInfoCoroutine(val code: String) : suspend (CoroutineScope) -> BaseResponse<WxLoginInfo?> {
    /**
     * The code is fixed at construction, so every invocation sends that same code.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<WxLoginInfo?> {
        return ServiceLocator().mService.getAppWXInfo(code)
    }
}

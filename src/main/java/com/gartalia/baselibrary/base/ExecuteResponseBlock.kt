/*
 * Turns a BaseResponse into a coroutine body. A successful response passes its data to the success
 * callback. Code 2043 shows a toast and posts ReLoginEvent, and any other code throws a
 * ResponseThrowable.
 */
package com.gartalia.baselibrary.base

import com.gartalia.baselibrary.event.ReLoginEvent
import com.gartalia.baselibrary.network.ResponseThrowable
import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

class ExecuteResponseBlock<T>(
    val response: BaseResponse<T>,
    val success: suspend CoroutineScope.(T) -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (response.isSuccess()) {
            scope.success(response.data())
        } else if(response.code() != 2043) {
            // Failure codes other than 2043 leave invoke as a ResponseThrowable carrying the
            // response's code and message.
            throw ResponseThrowable(response.code(), response.msg())
        }else if(response.code()==2043){
            // 2043: login session expired
            ToastUtil.shortToast("登录过期，请重新登录")
            // This branch returns without throwing, so the caller gets neither data nor an
            // exception.
            EventBus.getDefault().post(ReLoginEvent())
        }
    }
}

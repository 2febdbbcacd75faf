/*
 * Wraps a request body with callbacks. The result of block goes to success, and a failure is
 * converted by ExceptionHandle.handleException into a ResponseThrowable for error. complete runs
 * last on every path.
 */
package com.gartalia.baselibrary.base

import com.gartalia.baselibrary.network.ExceptionHandle
import com.gartalia.baselibrary.network.ResponseThrowable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class HandleExceptionBlock<T>(
    val success: suspend CoroutineScope.(T) -> Unit,   //请求成功的回调
    val block: suspend CoroutineScope.() -> T,         //协程体
    val complete: suspend CoroutineScope.() -> Unit,      //请求完成（成功或失败）回调
    val error: suspend CoroutineScope.(ResponseThrowable) -> Unit //请求失败回调
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = scope.block()
            // This call sits inside the try, so an exception thrown by success itself also reaches
            // error.
            scope.success(result)
        } catch (e: Throwable) {
            // a cancelled request (the view model cleared) is no failure: the cancellation goes on
            if (e is CancellationException) throw e
            e.printStackTrace()
            scope.error(ExceptionHandle.handleException(e))
        } finally {
            // Because this is in finally, it runs even when cancellation is rethrown.
            scope.complete()
        }
    }
}

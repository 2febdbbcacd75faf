/*
 * Applies the same callback wrapping to a body with no result. Any Throwable from block,
 * cancellation included, is mapped by ExceptionHandle.handleException and passed to error, and
 * complete always follows.
 */
package com.gartalia.baselibrary.base

import com.gartalia.baselibrary.network.ExceptionHandle
import com.gartalia.baselibrary.network.ResponseThrowable
import kotlinx.coroutines.CoroutineScope

class HandleExceptionUnitBlock(
    val block: suspend CoroutineScope.() -> Unit,         //协程体
    val complete: suspend CoroutineScope.() -> Unit,      //请求完成（成功或失败）回调
    val error: suspend CoroutineScope.(ResponseThrowable) -> Unit //请求失败回调
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            scope.block()
        } catch (e: Throwable) {
            scope.error(ExceptionHandle.handleException(e))
        } finally {
            scope.complete()
        }
    }
}

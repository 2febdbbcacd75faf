/*
 * Shared view-model base. launchOnlyresult runs a request on the IO dispatcher inside
 * viewModelScope and passes the response through executeResponse to the success callback.
 * handleException wraps the whole run, and errors go to the error callback. defUI carries the
 * loading-dialog and toast events that BaseActivity.registorDefUIChange observes.
 */
package com.gartalia.baselibrary.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartalia.baselibrary.event.SingleLiveEvent
import com.gartalia.baselibrary.network.ResponseThrowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 也是 LifecycleObserver：页面可以 lifecycle.addObserver(viewModel) */
open class BaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * Created on first access, which registorDefUIChange makes right after the model is built.
     */
    val defUI: UIChange by lazy { UIChange() }

    /**
     * 所有网络请求都在 viewModelScope 域中启动，当页面销毁时会自动取消
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch { block() }

    /**
     * 过滤请求结果，其他全抛异常
     * @param block 请求体
     * @param success 成功回调
     * @param error 失败回调
     * @param complete  完成回调（无论成功失败都会调用）
     * @param isShowDialog 是否显示加载框
     */
    fun <T> launchOnlyresult(
        block: suspend CoroutineScope.() -> BaseResponse<T>,
        success: (T) -> Unit,
        error: (ResponseThrowable) -> Unit = { defUI.toastEvent.postValue(it.errMsg) },
        complete: () -> Unit = {},
        isShowDialog: Boolean = true
    ) {
        // Sent before launching; call() posts the event, so the page receives it on the main
        // thread.
        if (isShowDialog) defUI.showDialog.call()
        launchUI {
            // Only the request itself runs on IO; the success, error and completion steps continue
            // in viewModelScope on the main thread.
            handleException(
                { withContext(Dispatchers.IO) { block() } },
                { res -> executeResponse(res) { success(it) } },
                { error(it) },
                {
                    // Sent even when isShowDialog was false; the page then dismisses only a dialog
                    // that exists.
                    defUI.dismissDialog.call()
                    complete()
                }
            )
        }
    }

    /**
     * 异常统一处理
     */
    private suspend fun <T> handleException(
        block: suspend CoroutineScope.() -> T,
        success: suspend CoroutineScope.(T) -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit
    ) = coroutineScope(HandleExceptionBlock(success, block, complete, error))

    /**
     * 请求结果过滤
     */
    private suspend fun <T> executeResponse(
        response: BaseResponse<T>,
        success: suspend CoroutineScope.(T) -> Unit
    ) = coroutineScope(ExecuteResponseBlock(response, success))

    /**
     * UI事件
     */
    inner class UIChange {
        val showDialog by lazy(NewShowDialogEvent)
        // Carries no value; call() posts null.
        val dismissDialog by lazy { SingleLiveEvent<Void>() }
        val toastEvent by lazy(NewToastEvent)
        val msgEvent by lazy(NewMsgEvent)
    }
}

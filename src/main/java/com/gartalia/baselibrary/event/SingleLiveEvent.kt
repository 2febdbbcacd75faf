/*
 * LiveData that delivers each value at most once. setValue raises a pending flag, and only the
 * first wrapped observer to clear it gets the value, so extra observers and re-subscriptions after
 * rotation receive nothing.
 */
package com.gartalia.baselibrary.event

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 只通知一次的LiveData：一次setValue只回调一个观察者一次（用于Toast、对话框等一次性事件）
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * 无数据的事件
     */
    fun call() {
        // postValue ends in the overridden setValue on the main thread, so the flag is raised for
        // these events too.
        postValue(null)
    }
}

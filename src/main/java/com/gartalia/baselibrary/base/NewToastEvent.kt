/*
 * Factory object whose every call yields a new SingleLiveEvent of String values.
 */
package com.gartalia.baselibrary.base

import com.gartalia.baselibrary.event.SingleLiveEvent

object NewToastEvent : () -> SingleLiveEvent<String> {
    override fun invoke(): SingleLiveEvent<String> = SingleLiveEvent()
}

/*
 * Each invocation returns a new, separate SingleLiveEvent holding String values.
 */
package com.gartalia.baselibrary.base

import com.gartalia.baselibrary.event.SingleLiveEvent

object NewShowDialogEvent : () -> SingleLiveEvent<String> {
    override fun invoke(): SingleLiveEvent<String> = SingleLiveEvent()
}

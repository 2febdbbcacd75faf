package com.gartalia.baselibrary.base

import com.gartalia.baselibrary.event.SingleLiveEvent

object BaseViewModelUIChangeToastEventClosure2 : () -> SingleLiveEvent<String> {
    override fun invoke(): SingleLiveEvent<String> = SingleLiveEvent()
}

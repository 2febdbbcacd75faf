package com.gartalia.baselibrary.base

import com.gartalia.baselibrary.event.SingleLiveEvent

object BaseViewModelUIChangeShowDialogClosure2 : () -> SingleLiveEvent<String> {
    override fun invoke(): SingleLiveEvent<String> = SingleLiveEvent()
}

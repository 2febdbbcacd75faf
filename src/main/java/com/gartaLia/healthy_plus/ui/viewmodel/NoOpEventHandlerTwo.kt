package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartalia.baselibrary.network.ResponseThrowable

object NoOpEventHandlerTwo : (ResponseThrowable) -> Unit {
    override fun invoke(exception: ResponseThrowable) {}
}

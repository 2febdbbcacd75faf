package com.gartaLia.healthy_plus.ui.viewmodel

import common.mvvm.base.http.ApiException

object NoOpEventHandlerTwo : (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {}
}

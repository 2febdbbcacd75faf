/*
 * A ResponseThrowable handler that does nothing, so any reported error is dropped.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import com.gartalia.baselibrary.network.ResponseThrowable

object NoOpEventHandler : (ResponseThrowable) -> Unit {
    override fun invoke(exception: ResponseThrowable) {}
}

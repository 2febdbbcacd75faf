/*
 * Callback object for any (MaterialDialog) -> Unit slot that ignores the dialog it receives.
 */
package com.gartaLia.healthy_plus.home

import com.afollestad.materialdialogs.MaterialDialog

object NoOpConsumer : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        consume(it)
    }

    //忽略回调参数
    fun consume(it: MaterialDialog) {
    }

}

/*
 * A MaterialDialog callback that takes the dialog and does nothing with it.
 */
package com.gartaLia.healthy_plus

import com.afollestad.materialdialogs.MaterialDialog

object NoOpConsumer : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        // 空实现
    }
}

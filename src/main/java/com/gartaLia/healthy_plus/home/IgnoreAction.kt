/*
 * A reusable MaterialDialog callback whose invocation has no effect.
 */
package com.gartaLia.healthy_plus.home

import com.afollestad.materialdialogs.MaterialDialog

object IgnoreAction : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        // Nothing to do
    }
}

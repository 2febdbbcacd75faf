/*
 * A single shared callback that accepts any value and does nothing.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

object NoOpCallback : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        ignore(p1)
    }

    fun ignore(it: Any?) = Unit

}

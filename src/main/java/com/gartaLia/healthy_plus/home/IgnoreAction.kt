package com.gartaLia.healthy_plus.home

import h.a.a.d_2

object IgnoreAction : (d_2) -> Unit {
    override fun invoke(it: d_2) {
        // Nothing to do
    }
}

package com.gartaLia.healthy_plus

import com.afollestad.materialdialogs.MaterialDialog as d_2

object NoOpConsumer : (d_2) -> Unit {
    override fun invoke(p1: d_2) {
        // 空实现
    }
}

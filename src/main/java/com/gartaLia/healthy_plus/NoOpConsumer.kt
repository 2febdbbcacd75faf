package com.gartaLia.healthy_plus

import h.a.a.d_2

object NoOpConsumer : (d_2) -> Unit {
    override fun invoke(p1: d_2) {
        // 空实现
    }
}

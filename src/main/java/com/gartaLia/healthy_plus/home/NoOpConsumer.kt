package com.gartaLia.healthy_plus.home

import com.afollestad.materialdialogs.MaterialDialog as d

object NoOpConsumer : (d) -> Unit {
    override fun invoke(it: d) {
        consume(it)
    }

    //忽略回调参数
    fun consume(it: d) {
    }

}

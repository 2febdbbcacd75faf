package com.gartaLia.healthy_plus.entity

/** WeChat pay parameters. */
data class WxPayInfoBean(
    val partnerid: String = "",
    val prepayid: String = "",
    val `package`: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
    val sign: String = ""
)

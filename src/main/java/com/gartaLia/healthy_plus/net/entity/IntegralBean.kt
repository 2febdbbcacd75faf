package com.gartaLia.healthy_plus.net.entity

/** A points record: what it was for, when, and the points added or taken. */
class IntegralBean(
    val detailDesc: String = "",
    val createTime: String = "",
    val addSum: Long = 0,
    val cutSum: Long = 0
)

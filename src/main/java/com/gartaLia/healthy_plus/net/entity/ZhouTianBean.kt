package com.gartaLia.healthy_plus.net.entity

/** The postpartum week and day. */
class ZhouTianBean(
    val pWeeks: Int = 0,
    val pWeekDay: Int = 0
)

package com.gartaLia.healthy_plus.entity

/** A sport in lists and the sport basket. */
data class SportBean(
    val sportId: String = "",
    val sportName: String = "",
    val sportImg: String = "",
    val duration: Int = 0,
    val myDuration: Int = 0,
    val energy: Int = 0,
    val energyCount: Double = 0.0,
    var basketStatus: Int = 0,
    val sbasketId: Int = 0,
    var clicksCount: Int = 0,
    var collectsCount: Int = 0,
    val commentsCount: Int = 0
)

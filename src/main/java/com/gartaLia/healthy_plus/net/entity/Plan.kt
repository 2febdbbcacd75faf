package com.gartaLia.healthy_plus.net.entity

/** A sport of the sport plan. */
data class Plan(
    val splanId: String = "",
    val sportId: String = "",
    val sportName: String = "",
    val sportImg: String = "",
    val duration: Int = 0,
    val energyCount: Double = 0.0
)

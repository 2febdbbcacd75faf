package com.gartaLia.healthy_plus.entity

/** A recorded sport of a day. */
data class SportRecordBean(
    val sportName: String = "",
    val duration: Int = 0,
    val energyCount: Double = 0.0
)

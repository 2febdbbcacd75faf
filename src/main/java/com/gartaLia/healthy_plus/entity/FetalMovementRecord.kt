package com.gartaLia.healthy_plus.entity

/** A fetal movement count: the taps and the movements counted between startTime and endTime. */
data class FetalMovementRecord(
    val actualClick: Int = 0,
    val fetalMovementCount: Int = 0,
    val startTime: String = "",
    val endTime: String = ""
)

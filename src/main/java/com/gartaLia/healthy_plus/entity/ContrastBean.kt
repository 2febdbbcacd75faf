package com.gartaLia.healthy_plus.entity

/** The user's chosen contrast and weight; targetWeight is the target weight (kg) the record screen shows. */
data class ContrastBean(
    val contrastId: String = "",
    val cWeight: String = "",
    val targetWeight: Double = 0.0
)

package com.gartaLia.healthy_plus.net.entity

/** A point of a weight curve: pregnancy week and value. */
data class CurveBean(
    val week: Int = 0,
    val typeValue: Double = 0.0
)

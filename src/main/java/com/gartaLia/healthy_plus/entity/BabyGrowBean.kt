package com.gartaLia.healthy_plus.entity

/** Fetal growth for a day of pregnancy: picture, size and notes for baby and mother. */
data class BabyGrowBean(
    val babyImg: String = "",
    val context: String = "",
    val mamaContext: String = "",
    val height: Double = 0.0,
    val weight: Double = 0.0
)

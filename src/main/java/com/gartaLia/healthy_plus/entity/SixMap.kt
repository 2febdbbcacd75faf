package com.gartaLia.healthy_plus.entity

/** Energy (kcal) of each of the six meals of a day, keyed by meal number. */
data class SixMap(
    val `1`: Double = 0.0,
    val `2`: Double = 0.0,
    val `3`: Double = 0.0,
    val `4`: Double = 0.0,
    val `5`: Double = 0.0,
    val `6`: Double = 0.0
)

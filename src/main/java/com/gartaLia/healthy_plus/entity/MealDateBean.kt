package com.gartaLia.healthy_plus.entity

/** A day of the meal date strip. */
data class MealDateBean(
    val date: Triple<Int, Int, Int> = Triple(0, 0, 0),
    val dayOfWeek: String? = "",
    var isCheck: Boolean = false
)

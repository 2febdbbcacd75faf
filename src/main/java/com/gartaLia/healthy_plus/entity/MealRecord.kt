package com.gartaLia.healthy_plus.entity

/** The day's food records, their total energy and the energy of each meal. */
data class MealRecord(
    val list: List<Foods> = emptyList(),
    val sumCalori: Double? = null,
    val sixMap: SixMap? = null
)

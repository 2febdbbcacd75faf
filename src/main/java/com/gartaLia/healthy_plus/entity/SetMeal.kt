package com.gartaLia.healthy_plus.entity

/** A department's chat package: its name, what it gives and its price (in health coins). */
data class SetMeal(
    val packageId: String = "",
    val packageName: String = "",
    val packageDesc: String = "",
    val price: String = ""
)

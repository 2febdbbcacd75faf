package com.gartaLia.healthy_plus.net.entity

/** A food in food lists. */
data class FoodBean(
    val foodId: String = "",
    val foodName: String = "",
    val amount: Int = 0
)

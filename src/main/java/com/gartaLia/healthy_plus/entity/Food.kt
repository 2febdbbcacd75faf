package com.gartaLia.healthy_plus.entity

/** An ingredient of a recipe and its amount in grams. */
data class Food(
    val foodId: Int = 0,
    var foodName: String = "",
    var amount: Int = 0
)

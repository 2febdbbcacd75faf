package com.gartaLia.healthy_plus.entity

/** A recipe or food in lists. */
data class RecipeBean(
    val foodId: String = "",
    val foodName: String = "",
    val foodImg: String = "",
    val calori: Double = 0.0,
    val clicksCount: Int = 0,
    val collectsCount: Int = 0,
    val commentsCount: Int = 0,
    val type: Int = 0,
    val protein: Double = 0.0,
    val fat: Double = 0.0,
    val carbohydrate: Double = 0.0
)

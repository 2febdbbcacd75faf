package com.gartaLia.healthy_plus.net.entity

/** A recipe of a user (recipeName), or a food of the food library (foodId, foodName, calori per 100 g). */
data class RecipesBean(
    val recipeId: String = "",
    val type: Int = 0,
    val amount: Int = 0,
    var basketStatus: Int = 0,
    val foodId: String = "",
    val foodName: String = "",
    val calori: Double = 0.0,
    val recipeName: String = ""
)

package com.gartaLia.healthy_plus.net.entity

/** A recipe of a user. */
data class RecipesBean(
    val recipeId: String = "",
    val type: Int = 0,
    val amount: Int = 0,
    var basketStatus: Int = 0
)

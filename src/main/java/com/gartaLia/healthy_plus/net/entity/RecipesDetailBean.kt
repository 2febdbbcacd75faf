package com.gartaLia.healthy_plus.net.entity

/** Label ids (comma separated) of a recipe. */
data class RecipesDetailBean(
    val forPeople: String = "",
    val targetType: String = "",
    val recipeType: String = ""
)

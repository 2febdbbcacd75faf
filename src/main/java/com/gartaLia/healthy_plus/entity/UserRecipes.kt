package com.gartaLia.healthy_plus.entity

/**
 * A recipe entry with an image, calories, comment, click and collect counts, and a type.
 */
data class UserRecipes(
    val recipeId: String = "",
    val recipeName: String = "",
    val recipeImg: String = "",
    val calori: Double = 0.0,
    val recipeCommentsCount: Int = 0,
    val recipeClicksCount: Int = 0,
    val recipeCollectsCount: Int = 0,
    val type: Int = 0
)

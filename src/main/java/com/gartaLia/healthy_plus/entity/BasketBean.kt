package com.gartaLia.healthy_plus.entity

/** A recipe in the user's food basket. */
data class BasketBean(
    val basketId: String = "",
    val foodId: String = "",
    val recipeName: String = "",
    val recipeImg: String = "",
    val type: Int = 0
)

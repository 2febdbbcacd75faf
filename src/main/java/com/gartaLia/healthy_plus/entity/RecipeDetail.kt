package com.gartaLia.healthy_plus.entity

/** A recipe being edited: foodSet is the JSON list of its [Food]s. */
data class RecipeDetail(
    val remark: String = "",
    val forPeople: String = "",
    val targetType: String = "",
    val recipeType: String = "",
    val recipeImg: String = "",
    val foodSet: String = "",
    val recipeStepsList: ArrayList<Step> = ArrayList()
)

package com.gartaLia.healthy_plus.entity

/** A recipe (or food) in detail: foodSet is the JSON list of its [Food]s; the like and collect state and counts. */
data class RecipeDetail(
    val remark: String = "",
    val forPeople: String = "",
    val targetType: String = "",
    val recipeType: String = "",
    val recipeImg: String = "",
    val foodSet: String = "",
    val recipeStepsList: ArrayList<Step> = ArrayList(),
    val foodName: String = "",
    val foodImg: String = "",
    val calori: Double = 0.0,
    val likeStatus: Int = 0,
    val clicksCount: Int = 0,
    val collectStatus: Int = 0,
    val collectsCount: Int = 0
)

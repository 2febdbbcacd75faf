package com.gartaLia.healthy_plus.net.entity

import com.gartaLia.healthy_plus.entity.Step

/** A recipe of the user being edited: label ids (comma separated), remark, cover, foodSet (the JSON list of its foods) and steps. */
data class RecipesDetailBean(
    val forPeople: String = "",
    val targetType: String = "",
    val recipeType: String = "",
    val remark: String = "",
    val recipeImg: String = "",
    val foodSet: String = "",
    val recipeStepsList: ArrayList<Step> = ArrayList()
)

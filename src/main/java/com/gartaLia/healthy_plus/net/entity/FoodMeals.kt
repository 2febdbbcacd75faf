package com.gartaLia.healthy_plus.net.entity

/** The planned recipes of a meal. */
data class FoodMeals(
    val planList: ArrayList<PlanBean> = ArrayList()
)

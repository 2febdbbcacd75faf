package com.gartaLia.healthy_plus.net.entity

/** The recipe plan of a day: one [FoodMeals] per meal and the total energy. */
data class FoodPlanListBean(
    val sumEnergyCount: Double = 0.0,
    val foodMealsList: List<FoodMeals> = emptyList()
)

package com.gartaLia.healthy_plus.net.entity

/** A recipe of the meal plan; checkStatus 0 while under review. */
data class PlanBean(
    val foodId: String = "",
    val recipeName: String = "",
    val amount: Int = 0,
    val energyCount: Double = 0.0,
    val planType: Int = 0,
    val checkStatus: Int = 0
)

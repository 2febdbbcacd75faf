/*
 * Holds a calorie total plus, for carbohydrate, fat and protein, each an integer percentage and a
 * decimal sum.
 */
package com.gartaLia.healthy_plus.net.entity

data class Three(
    val caloriSum: Int,
    val carbohydratePersent: Int,
    val carbohydrateSum: Double,
    val fatPersent: Int,
    val fatSum: Double,
    val proteinPersent: Int,
    val proteinSum: Double
)

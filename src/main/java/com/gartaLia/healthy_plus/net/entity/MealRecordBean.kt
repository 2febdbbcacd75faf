package com.gartaLia.healthy_plus.net.entity

import com.gartaLia.healthy_plus.App

/**
 * Omitting userId reads App.currentUser at construction time; copy() keeps the existing userId
 * rather than re-reading it.
 */
data class MealRecordBean(
    val amount: Int,
    val createDate: String,
    val checkStatus: Int,
    val foodId: String,
    val foodMeals: Int,
    val key1: Double,
    val key2: String,
    val recordId: String,
    val foodName: String = "",

    val energy: Double = 0.0,
    // Current user's id (empty when no user is signed in)
    val userId: String = App.currentUser.userId,
    val type: Int = 0,
    val energyCount: Double = 0.0
)

/*
 * Holds one titled group of plan entries, with optional food, plan and sport record lists.
 */
package com.gartaLia.healthy_plus.net.entity

import com.gartaLia.healthy_plus.entity.SportRecordBean

/**
 * Lists default to null, not empty; only isEditState and isCheck can change after construction.
 */
data class PlanTitleBean(
    val desc: String,
    val sort:Int=0,
    val foods: ArrayList<MealRecordBean>? = null,
    val sports: ArrayList<Plan>? = null,
    val sportRecords: ArrayList<SportRecordBean>? = null,
    var isEditState: Boolean = false,
    var isCheck: Boolean = false,
    val isMainMeal: Boolean = false,
    val add: Boolean = false
)

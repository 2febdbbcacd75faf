package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A meal of the day (breakfast .. evening snack) with its recorded foods. */
@Parcelize
data class MealRecordBean(
    val mealsName: String = "",
    val foodMeals: Int = 0,
    val foods: ArrayList<Foods> = ArrayList()
) : Parcelable

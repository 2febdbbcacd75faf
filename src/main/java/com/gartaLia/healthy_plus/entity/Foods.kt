package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A recorded food of a meal: foodMeals is the meal (1..6), key1 the energy in kcal, amount the grams. */
@Parcelize
data class Foods(
    var foodMeals: Int = 0,
    val foodName: String = "",
    val imgsrc: String = "",
    val key1: Float = 0f,
    val amount: Int = 0
) : Parcelable

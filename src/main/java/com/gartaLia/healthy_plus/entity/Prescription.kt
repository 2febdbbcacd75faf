package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The daily energy target (kcal) and the allowed percentage above and below it. */
@Parcelize
data class Prescription(
    val energy: Float = 0f,
    val aboveFloat: Float = 0f,
    val underFloat: Float = 0f,
    /** 膳食建议（按日期、餐次的 JSON）的地址 */
    val recipeUrl: String = ""
) : Parcelable

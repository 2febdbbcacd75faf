package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The weight curve: the days weight was recorded and the weight (kg) of each. */
@Parcelize
data class CurveData(
    val dates: ArrayList<String> = ArrayList(),
    val weights: ArrayList<Double> = ArrayList()
) : Parcelable

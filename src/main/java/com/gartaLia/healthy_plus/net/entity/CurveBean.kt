package com.gartaLia.healthy_plus.net.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A point of a weight curve: pregnancy week and value. */
@Parcelize
data class CurveBean(
    val week: Int = 0,
    val typeValue: Double = 0.0
) : Parcelable

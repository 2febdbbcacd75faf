package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import com.gartaLia.healthy_plus.net.entity.CurveBean
import kotlinx.android.parcel.Parcelize

/**
 * The weight curve: the days weight was recorded and the weight (kg) of each; the same records by pregnancy week
 * (userIngredients), and the recommended band's lower and upper lines (downLine, upLIine: a value per week, comma-separated).
 */
@Parcelize
data class CurveData(
    val dates: ArrayList<String> = ArrayList(),
    val weights: ArrayList<Double> = ArrayList(),
    val userIngredients: MutableList<CurveBean> = ArrayList(),
    val downLine: String = "",
    val upLIine: String = ""
) : Parcelable

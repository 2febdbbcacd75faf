package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable city with a name, plus latitude and longitude kept as strings.
 */
@Parcelize
data class CityBean(
    val name: String = "",
    val lat: String = "",
    val lng: String = ""
) : Parcelable

package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable hospital id and name, so it can be passed as an intent extra.
 */
@Parcelize
data class HospitalBean(
    val hosId: String = "",
    val hosName: String = ""
) : Parcelable

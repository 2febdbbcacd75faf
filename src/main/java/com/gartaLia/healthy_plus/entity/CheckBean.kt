package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A pregnancy check of a week. */
@Parcelize
data class CheckBean(
    val recordId: String = "",
    val weekTitle: String = "",
    val weeks: String = "",
    val checkDate: String = "",
    val checkItem: String = "",
    val checkContent: String = "",
    val checkNotice: String = ""
) : Parcelable

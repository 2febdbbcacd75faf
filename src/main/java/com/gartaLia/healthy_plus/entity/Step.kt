package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A step of a recipe or sport. */
@Parcelize
data class Step(
    var stepOrder: Int = 0,
    var stepContent: String = "",
    var stepImg: String = "",
    var stepVideo: String = "",
    val remark: String = ""
) : Parcelable

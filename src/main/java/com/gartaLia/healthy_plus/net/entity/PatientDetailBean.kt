package com.gartaLia.healthy_plus.net.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PatientDetailBean(
    val userImg: String = "",
    val realName: String = "",
    val sex: Int = 0,
    val age: Int = 0
) : Parcelable

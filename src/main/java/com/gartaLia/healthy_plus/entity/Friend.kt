package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A chat contact (doctor or department). */
@Parcelize
data class Friend(
    val friendId: String = "",
    val friendType: Int = 0,
    val nickName: String = "",
    val userImg: String = "",
    val hosName: String = ""
) : Parcelable

package com.gartaLia.healthy_plus.net.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A patient's archive as the doctor sees it: who, and (pregnancyStatus 1: pregnant) the stage of the records. */
@Parcelize
data class PatientDetailBean(
    val userImg: String = "",
    val realName: String = "",
    val sex: Int = 0,
    val age: Int = 0,
    val userId: String = "",
    val archiveId: String = "",
    val pregnancyStatus: Int = 0
) : Parcelable

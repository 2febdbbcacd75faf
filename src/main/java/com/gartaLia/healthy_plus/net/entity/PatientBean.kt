package com.gartaLia.healthy_plus.net.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A patient of a doctor; key6 holds the comma separated marks. */
@Parcelize
data class PatientBean(
    val userId: String = "",
    val archiveId: String = "",
    val realName: String = "",
    val userImg: String = "",
    val symptomName: String = "",
    val pregnancyStatus: Int = 0,
    val diseaseAge: Int = 0,
    val createDate: String = "",
    val warningStatus: Int = 0,
    val isAttention: Int = 0,
    val key6: String = ""
) : Parcelable

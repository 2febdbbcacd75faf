package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A doctor offered for an appointment. */
@Parcelize
data class doctorBean(
    val activeName: String = "",
    val deptName: String = "",
    val doctorId: String = "",
    val docImg: String = "",
    val docPosition: String = "",
    val docName: String = "",
    val goodAt: String = "",
    val hosLevel: String = "",
    val hosName: String = "",
    val orgName: String = "",
    val praiseRat: String = "",
    val receiveCount: Int = 0,
    val appointmentCount: Int = 0,
    val scheduleDate: String = "",
    val scheduleTime: String = "",
    var isCheck: Boolean = false
) : Parcelable

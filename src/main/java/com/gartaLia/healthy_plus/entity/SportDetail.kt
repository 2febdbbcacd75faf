package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * All constructor properties go into the Parcel, so sportStepsList needs Step to be Parcelable
 * too.
 */
@Parcelize
data class SportDetail(
    val sportId: String = "",
    val sportName: String = "",
    val sportImg: String = "",
    val duration: Int = 0,
    val energy: Double = 0.0,
    val clicksCount: Int = 0,
    var collectsCount: Int = 0,
    val strengthName: String = "",
    val reminder: String = "",
    val dataType: Int = 0,
    val createdBy: String = "",
    val userId: String = "",
    val userName: String = "",
    val userImg: String = "",
    var attentionStatus: Int = 0,
    var collectStatus: Int = 0,
    val sportStepsList: ArrayList<Step> = ArrayList(),
    // the labels and MET the sport was created with (CreateSportActivity edits them)
    val sportType: String = "",
    val sportStrength: String = "",
    val targetType: String = "",
    val forPeople: String = "",
    val met: String = ""
) : Parcelable

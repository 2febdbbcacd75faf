package com.gartaLia.healthy_plus.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A health education video and its author. */
@Parcelize
data class PeVideo(
    val videoId: String = "",
    val videoName: String = "",
    val videoUrl: String = "",
    val createdBy: String = "",
    val realName: String = "",
    val userImg: String = "",
    val hosName: String = "",
    val orgName: String = "",
    val goodAt: String = "",
    val isSelected: Int = 0,
    var isAttention: Int = 0,
    var collect: Int = 0,
    var collectCount: Int = 0,
    var commentCount: Int = 0
) : Parcelable

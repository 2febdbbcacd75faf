package com.gartaLia.healthy_plus.entity

/**
 * Doctor profile: identity, position, department, hospital and its level, praise rate, and
 * reception and appointment counts. Strings default to empty and counts to zero.
 */
data class DoctorInfo(
    val doctorId: String = "",
    val docName: String = "",
    val docImg: String = "",
    val docPosition: String = "",
    val deptName: String = "",
    val activeName: String = "",
    val goodAt: String = "",
    val hosId: String = "",
    val hosName: String = "",
    val hosLevel: String = "",
    val praiseRat: String = "",
    val receiveCount: Int = 0,
    val appointmentCount: Int = 0
)

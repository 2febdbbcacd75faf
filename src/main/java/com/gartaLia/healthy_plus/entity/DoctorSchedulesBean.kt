package com.gartaLia.healthy_plus.entity

/** A time slot of a doctor's day. */
data class DoctorSchedulesBean(
    val scheduleTime: String = ""
)

package com.gartaLia.healthy_plus.entity

/** A day on which a doctor sees patients. */
data class SchedulesBean(
    val scheduleDate: String = ""
)

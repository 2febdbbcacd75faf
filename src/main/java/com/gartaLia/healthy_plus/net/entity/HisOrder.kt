package com.gartaLia.healthy_plus.net.entity

/** A hospital appointment: with whom, when, and its state (appointmentStatus 0 = to visit, 1 = visited). */
data class HisOrder(
    val appointmentId: String = "",
    val docName: String = "",
    val hosName: String = "",
    val orgName: String = "",
    val scheduleDate: String = "",
    val scheduleTime: String = "",
    val appointmentStatus: String = "",
    val isComments: Int = 0
)

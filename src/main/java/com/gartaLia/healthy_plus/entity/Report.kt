package com.gartaLia.healthy_plus.entity

/** A report in search results; flag 1 is an ingredient report (inType 3 manual, 4 cloud), 2 a nutrition report. */
data class Report(
    val category: String = "",
    val hospitalName: String = "",
    val orgName: String = "",
    val patientName: String = "",
    val doctorName: String = "",
    val createdTime: String = "",
    val flag: String = "",
    val inType: Int = 0,
    val ingredientId: String = "",
    val outpatientId: String = ""
)

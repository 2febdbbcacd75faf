package com.gartaLia.healthy_plus.net.entity

/** A day of a patient's records. */
data class PatientRecordItem(
    val date: String = "",
    val list: List<PatientRecordDetailItem> = emptyList()
)

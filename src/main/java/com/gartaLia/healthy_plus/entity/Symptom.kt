package com.gartaLia.healthy_plus.entity

/** A symptom to pick when completing the archive. */
data class Symptom(
    val symptomId: Int = 0,
    val symptomName: String = ""
)

/*
 * Holds a record type code and its creation time, both with default values.
 */
package com.gartaLia.healthy_plus.net.entity

data class PatientRecordDetailItem(
    val recordType: Int = 0,
    val createdTime: String = ""
)

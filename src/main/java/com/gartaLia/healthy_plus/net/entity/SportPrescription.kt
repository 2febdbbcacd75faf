/*
 * Immutable record of one prescription; every field is a String except hospitalId, so nothing here
 * parses numbers.
 */
package com.gartaLia.healthy_plus.net.entity

/**
 * The data class gives equals, hashCode and copy over all twelve fields.
 */
data class SportPrescription(
    val archiveId:String,
    val doctorId: String,
    val duration: String,
    val frequency:String,
    val hospitalId:Int,
    val percentage:String,
    val prescriptionName:String,
    val pulse:String,
    val recommend:String,
    val sportsTime:String,
    val key2:String,
    val userId:String
)

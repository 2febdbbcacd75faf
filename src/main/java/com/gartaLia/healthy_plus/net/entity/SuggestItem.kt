/*
 * Holds one suggestion record as read-only fields with generated value equality.
 */
package com.gartaLia.healthy_plus.net.entity

data class SuggestItem(
    val durationTime: String,
    val doctorName: String,
    val hospitalName: String,
    val orgName: String,
    val suggestId: String,
    val suggestType: Int
)

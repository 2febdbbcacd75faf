/*
 * Holds one programme record as read-only values; Kotlin generates equals, hashCode, toString,
 * copy and componentN functions from all its constructor properties.
 */
package com.gartaLia.healthy_plus.net.entity

/**
 * Every property is non-null and has no default, so each value must be supplied when an instance
 * is built.
 */
data class Programme(
    val createdBy: String,
    val createdTime: String,
    val energyMax: Int,
    val energyMin: Int,
    val key1: Int,
    val key2: Int,
    val key3: String,
    val operatorId: String,
    val operatorName: String,
    val operatorTime: String,
    val programmeId: Int,
    val programmeName: String,
    val recipesId: Int,
    val remark: String,
    val revision: Int,
    val symptomIds: Int,
    val symptomName: String,
    val type: Int,
    val updatedBy: String,
    val updatedTime: String,
    val usePreg: String
)

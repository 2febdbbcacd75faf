/*
 * Holds one record of twelve read-only values, with equality, hashing and copy generated from
 * every constructor field.
 */
package com.gartaLia.healthy_plus.net.entity

/**
 * Times stay plain strings, with no parsing or checks.
 */
data class DeviceBean(
    val activeStatus: Int,
    val createTime: String,
    val createdBy: String,
    val equipmentCode: String,
    val equipmentId: String,
    val equipmentName: String,
    val revision: Int,
    val ueId: Int,
    val eqType:Int,
    val updateTime: String,
    val updatedBy: String,
    val userId: String
)

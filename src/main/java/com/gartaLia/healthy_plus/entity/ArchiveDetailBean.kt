/*
 * Holds weight, gweeks, gweekday and hospitalName, each defaulting to zero or empty.
 */
package com.gartaLia.healthy_plus.entity

data class ArchiveDetailBean(
    val weight: Double = 0.0,
    val gweeks: Int = 0,
    val gweekday: Int = 0,
    val hospitalName: String = ""
)

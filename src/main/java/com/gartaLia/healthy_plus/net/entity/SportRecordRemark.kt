/*
 * Pairs an integer label id with its name; both have default values.
 */
package com.gartaLia.healthy_plus.net.entity

data class SportRecordRemark(
    val lableId: Int = 0,
    val lableName: String = ""
)

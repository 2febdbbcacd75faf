/*
 * The same label pair as SportRecordRemark, except that the id is a string.
 */
package com.gartaLia.healthy_plus.net.entity

data class Type(
    val lableId: String = "",
    val lableName: String = ""
)

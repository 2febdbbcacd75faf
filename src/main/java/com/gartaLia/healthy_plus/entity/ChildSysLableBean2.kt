/*
 * Holds one label's fields plus a mutable isCheck flag, defaulting to false, which equals and
 * hashCode include.
 */
package com.gartaLia.healthy_plus.entity

data class ChildSysLableBean2(
    val lableId: Int,
    val lableName: String,
    val lableType: Int,
    val lableUse: Int,
    val sortField: String,
    var isCheck: Boolean = false

)

package com.gartaLia.healthy_plus.net.entity

/** A leaf choice of a patient filter. */
data class ConditionThree(
    val lableId: Int = 0,
    val lableName: String = "",
    var isCheck: Boolean = false
)

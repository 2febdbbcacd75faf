package com.gartaLia.healthy_plus.entity

/** A filter label; sortField names the query field, lableNote the value sent (lableId when empty). */
data class FilterLabel(
    val lableId: Int = 0,
    val lableName: String = "",
    val lableNote: String = "",
    val sortField: String = "",
    var isCheck: Boolean = false
)

package com.gartaLia.healthy_plus.net.entity

/** A patient filter choice, possibly with sub-choices. */
data class ConditionTwo(
    val lableId: Int = 0,
    val name: String = "",
    var isCheck: Boolean = false,
    val conditionList: List<ConditionThree> = emptyList()
)

package com.gartaLia.healthy_plus.net.entity

/** A patient filter with two levels of choices. */
data class ConditionOne(
    val name: String = "",
    val conditionList: List<ConditionTwo> = emptyList()
)

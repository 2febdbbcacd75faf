package com.gartaLia.healthy_plus.entity

/** A label group of the recipe and sport filters. */
data class FilterLabelGroup(
    val lableName: String = "",
    val sysLableList: ArrayList<FilterLabel> = ArrayList()
)

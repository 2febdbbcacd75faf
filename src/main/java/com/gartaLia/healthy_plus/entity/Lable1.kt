package com.gartaLia.healthy_plus.entity

/** A label group of the recipe and sport filters. */
data class Lable1(
    val lableName: String = "",
    val sysLableList: ArrayList<Lable2> = ArrayList()
)

package com.gartaLia.healthy_plus.entity

/** A city of a [Province] with its districts. */
data class City(
    val name: String = "",
    val area: List<String> = emptyList()
) {
    override fun toString(): String = name
}

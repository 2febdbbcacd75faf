package com.gartaLia.healthy_plus.entity

/** A province with its cities (assets Provinces.json). */
data class Province(
    val name: String = "",
    val city: List<City> = emptyList()
) {
    override fun toString(): String = name
}

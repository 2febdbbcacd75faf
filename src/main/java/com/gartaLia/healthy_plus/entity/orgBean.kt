package com.gartaLia.healthy_plus.entity

/** A small organisation: a department of a hospital. */
data class orgBean(
    val orgId: String = "",
    val orgName: String = ""
)

package com.gartaLia.healthy_plus.entity

/**
 * Department id and name, defaulting to zero and an empty string.
 */
data class Department(
    val orgId: Int = 0,
    val orgName: String = ""
)

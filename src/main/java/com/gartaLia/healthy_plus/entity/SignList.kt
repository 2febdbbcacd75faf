package com.gartaLia.healthy_plus.entity

/** Sign-in days of the week and the total count. */
data class SignList(
    val signCount: Int = 0,
    val list: List<SignDay> = emptyList()
)

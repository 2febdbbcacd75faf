package com.gartaLia.healthy_plus.entity

/** A day of the sign-in week; isSignIn 1 when signed. */
data class SignDay(
    var days: String = "",
    val isSignIn: Int = 0
)

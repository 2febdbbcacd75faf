package com.gartaLia.healthy_plus.entity

/** A doctor's suggestion: what the doctor wrote and when. */
data class Suggest(
    val content: String = "",
    val createTime: String = ""
)

package com.gartaLia.healthy_plus.entity

data class ContrastBean(
    val contrastId: String = "",
    val cWeight: String = ""
)

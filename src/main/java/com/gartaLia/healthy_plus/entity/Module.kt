package com.gartaLia.healthy_plus.entity

/** A home page module; isLocked 1 shows it. */
data class Module(
    val moduleId: String = "",
    val moduleName: String = "",
    val isLocked: Int = 0
)

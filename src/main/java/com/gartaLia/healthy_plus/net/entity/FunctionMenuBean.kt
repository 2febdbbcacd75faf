package com.gartaLia.healthy_plus.net.entity

/** A home function that the user can lock or unlock. */
data class FunctionMenuBean(
    val moduleId: String = "",
    val parentModuleId: String = "",
    val moduleName: String = "",
    val moduleType: Int = 0,
    val orderBy: Int = 0,
    var isLocked: Int = 0
)

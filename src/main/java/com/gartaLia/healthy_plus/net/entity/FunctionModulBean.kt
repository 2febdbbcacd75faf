package com.gartaLia.healthy_plus.net.entity

/** A group of home functions. */
data class FunctionModulBean(
    val moduleId: String = "",
    val parentModuleId: String = "",
    val moduleName: String = "",
    val orderBy: Int = 0,
    val isLocked: Int = 0,
    val childList: List<FunctionMenuBean> = emptyList()
)

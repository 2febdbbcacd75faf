package com.gartaLia.healthy_plus.entity

/** The JSON body of a chat message. */
data class MsgBody(
    var txt: String? = null,
    val fileName: String? = null,
    val fromType: String? = null,
    val layout: Int = 0,
    val targetId: String? = null,
    val dealNumber: Int? = null,
    val departmentName: String? = null,
    val departmentImage: String? = null,
    val routeUrl: String? = null,
    val params: String? = null
)

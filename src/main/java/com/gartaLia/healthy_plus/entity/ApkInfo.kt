package com.gartaLia.healthy_plus.entity

/** The latest Android release: version code, whether the update is forced, notes and download url. */
data class ApkInfo(
    val andVersion: String = "",
    val andUpdate: String = "",
    val andUpdateContext: String = "",
    val andApkUrl: String = ""
)

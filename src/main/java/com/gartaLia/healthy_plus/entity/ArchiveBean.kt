package com.gartaLia.healthy_plus.entity

/** A health archive of the user; category is the archive type code (417 pregnancy, 418, 419, 420). */
data class ArchiveBean(
    val category: String = "",
    val realName: String = ""
)

package com.gartaLia.healthy_plus.entity

/**
 * A request entry with content, creator name and image, comment and view counts, and a reward
 * total.
 */
data class UserRequires(
    val requireId: String = "",
    val requireName: String = "",
    val requireContent: String = "",
    val createdByName: String = "",
    val createdByImg: String = "",
    val requireCommontsCount: Int = 0,
    val requireViewsCount: Int = 0,
    val rewardTotal: Int = 0
)

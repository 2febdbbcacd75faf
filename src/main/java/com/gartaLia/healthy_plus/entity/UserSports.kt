package com.gartaLia.healthy_plus.entity

/**
 * A sport entry with an image, an energy value, and comment, click and collect counts.
 */
data class UserSports(
    val sportId: String = "",
    val sportName: String = "",
    val sportImg: String = "",
    val energy: Double = 0.0,
    val sportCommentsCount: Int = 0,
    val sportClicksCount: Int = 0,
    val sportCollectsCount: Int = 0
)

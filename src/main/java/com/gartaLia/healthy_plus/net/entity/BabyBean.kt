/*
 * Data class holding measurement, image, week and user values; only the first two fields lack
 * defaults, so every constructor call must supply them.
 */
package com.gartaLia.healthy_plus.net.entity

data class BabyBean(
    val bDoubletopneck: Number,
    val bAbdominalgirth: Number,//腹围
    val bFemur: Number=0,
    val babyImg: String="",
    val babydatas: Int=0,
    val context: String="",
    val gWeek: Int=0,
    val gWeekDay: Int=0,
    val height: Number=0,
    val userId: String="",
    val weight: Number=0
)

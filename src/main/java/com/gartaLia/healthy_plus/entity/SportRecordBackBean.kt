package com.gartaLia.healthy_plus.entity

/** The sport records of a day and the energy suggested for it. */
data class SportRecordBackBean(
    val energyCount: Float = 0f,
    val list: ArrayList<SportBean> = ArrayList()
)

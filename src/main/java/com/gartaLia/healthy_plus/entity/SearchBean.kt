package com.gartaLia.healthy_plus.entity

/** Global search results. */
data class SearchBean(
    val peVideoList: ArrayList<PeVideo> = ArrayList()
)

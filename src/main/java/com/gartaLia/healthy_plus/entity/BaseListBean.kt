package com.gartaLia.healthy_plus.entity

/** A page of results: the items, the total count and the page count. */
data class BaseListBean<T>(
    val total: Int = 0,
    val pages: Int = 0,
    val list: ArrayList<T> = ArrayList()
)

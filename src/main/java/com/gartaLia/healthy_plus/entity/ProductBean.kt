package com.gartaLia.healthy_plus.entity

/** A shop product: its name, price (coins) and picture. */
data class ProductBean(
    val goodsId: String = "",
    val goodsName: String = "",
    val price: String = "",
    val goodsImg: String = ""
)

package com.gartaLia.healthy_plus.entity

/** A product of the shop in search results. */
data class GoodsSku(
    val skuId: Int = 0,
    val spuId: Int = 0,
    val spuName: String = "",
    val imgUrl: String = "",
    val isRedeem: Int = 0,
    val salePrice: Double = 0.0,
    val integralPrice: Int = 0,
    val saleCount: Int = 0,
    val freight: String = ""
)

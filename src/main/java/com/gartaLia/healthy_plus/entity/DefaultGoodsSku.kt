/*
 * Holds one goods SKU record as an immutable value, with timestamps and specification values typed
 * Any.
 */
package com.gartaLia.healthy_plus.entity

/**
 * All properties are non-null, and generated equals, hashCode and copy cover every one.
 */
data class DefaultGoodsSku(
    val batchNo: Int,
    val brand: Int,
    val catalog: Int,
    val collectNum: Int,
    val createdBy: String,
    val createdTime: Any,
    val defaultImg: String,
    val goodsSkuSpecificationValueList: List<Any>,
    val goodsType: Int,
    val remark: String,
    val rentPrice: Int,
    val salePrice: Int,
    val skuId: Int,
    val isRedeem: Int,
    val skuName: String,
    val spuId: Int,
    val spuName: String,
    val stauts: Int,
    val stock: Int,
    val sales: Int,
    val type: Int,
    val updateBy: String,
    val updateTime: Any
)
